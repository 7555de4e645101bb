/*
 * Shows a bottom-anchored dialog where the user edits a text and picks its colour from a radio
 * group, then hands both back through a TextInputListener. The constructor inflates the binding
 * and registers the click and radio listeners. configureWindow then sets up the window, attaches
 * the input listeners, loads the text, checks the radio that matches the starting colour and calls
 * showKeyboard after a delay. The fields text and selectedColor are the shared state: the text
 * watcher and the radio listener keep them current, and a resetButton click reads them into a map
 * for the listener. The call order matters because loading the text and checking a radio fire
 * listeners that must already be attached.
 */
package app.dialog;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import listener.TextInputListener;

import java.util.HashMap;

import app.databinding.ImageEditOptionsBinding;

import com.meldatro.apps.stamp.R;

public final class ColorTextDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
   public ImageEditOptionsBinding binding;

   /**
    * Receives the result map; while it is null, a resetButton click neither reports nor dismisses.
    */
   public TextInputListener listener;
   public final Context context;
   /**
    * Colour that gets reported; it starts at initialColor and afterwards changes only in
    * onCheckedChanged, where -1 marks the default option.
    */
   public int selectedColor;
   public final int initialColor;
   /**
    * Current input text; the text watcher overwrites it on every change, so it holds what is
    * typed, not only the constructor value.
    */
   public String text;

   public ColorTextDialog(
      Context context,
      String text,
      int initialColor) {
      super(context);
      
      this.context = context;
      this.text = text;
      this.initialColor = initialColor;
      this.selectedColor = initialColor;

      common.utils.AppUtils.Companion.setDialogPosition(this, 0, 0, 0, 0);

      ViewDataBinding inflated = DataBindingUtil.inflate(
         LayoutInflater.from(getContext()), 2131558460, null, false
      );
      
      // Any other binding type leaves binding null, and every later access checks for null, so no
      // listeners or colour handling get attached in that case.
      this.binding = inflated instanceof ImageEditOptionsBinding ? (ImageEditOptionsBinding) inflated
         : null;
      
      // With no inflated binding, the content view is set to null.
      setContentView(inflated != null ? inflated.getRoot() : null);
      if (this.binding != null) {
         this.binding.setVariable(2, this);
      }
      if (this.binding != null) {
         this.binding.executePendingBindings();
      }
      
      // bindListeners must run before configureWindow, because configureWindow sets the text and
      // checks a radio, and those changes only reach the text watcher and onCheckedChanged when
      // the listeners are already attached.
      this.setupViews();
      this.bindListeners();
      this.configureWindow();
   }

   public final void setupViews() {
   }

   /**
    * Routes both buttons to onClick and the radio group to onCheckedChanged; each lookup tolerates
    * a null binding or view.
    */
   public final void bindListeners() {
      ImageEditOptionsBinding views = this.binding;
      if (views != null) {
         View button = views.resetButton;
         if (button != null) {
            button.setOnClickListener(this);
         }
      }

      views = this.binding;
      if (views != null) {
         View button = views.applyButton;
         if (button != null) {
            button.setOnClickListener(this);
         }
      }

      views = this.binding;
      if (views != null) {
         RadioGroup group = views.optionGroup;
         if (group != null) {
            group.setOnCheckedChangeListener(this);
         }
      }

   }

   @Override
   public void onCheckedChanged(RadioGroup radioGroup, int checked) {
      ImageEditOptionsBinding views = this.binding;
      // Ignores any group other than optionGroup; with a null binding the comparison is against
      // null, so a real group never matches.
      if (radioGroup == (views != null ? views.optionGroup : null)) {
      
      
         switch(checked) {
         case R.id.radio_first:
            selectedColor = ContextCompat.getColor(getContext(), R.color.white);
            TextView input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_fourth:
            selectedColor = ContextCompat.getColor(getContext(), R.color.black);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_second:
            selectedColor = ContextCompat.getColor(getContext(), R.color.red);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_third:
            selectedColor = ContextCompat.getColor(getContext(), R.color.blue);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_fifth:
            selectedColor = ContextCompat.getColor(getContext(), R.color.green);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_sixth:
            selectedColor = ContextCompat.getColor(getContext(), R.color.magenta);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_seventh:
            selectedColor = ContextCompat.getColor(getContext(), R.color.yellow);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_eighth:
            selectedColor = ContextCompat.getColor(getContext(), R.color.orange);
            input = binding != null ? binding.inputText : null;
            if (input != null) {
               input.setTextColor(selectedColor);
            }
            break;
         case R.id.radio_ninth:
            // -1 marks the default colour; the input itself is shown in dark gray
            selectedColor = -1;
            input = views != null ? views.inputText : null;
            if (input != null) {
               input.setTextColor(Color.DKGRAY);
            }
            break;
         // An unknown id, including the -1 a group reports when its check is cleared, leaves
         // selectedColor and the text colour as they were.
         default:
            return;
         }
      }

   }

   @Override
   public void onClick(View v) {
      ImageEditOptionsBinding views = this.binding;
      if (v.equals(views != null ? views.resetButton : null)) {
         TextInputListener resultListener = this.listener;
         if (resultListener != null) {
            // Both values go in as strings; the colour is the decimal form of the int, so the
            // default option arrives as "-1" and the receiver must parse it back.
            HashMap map = new HashMap<String, String>();
            map.put("text", this.text);
            map.put("text_color", String.valueOf(this.selectedColor));

            // Reporting comes before hideKeyboard and dismiss, so if onTextInput throws, the
            // dialog stays open.
            resultListener.onTextInput(map);
            common.utils.AppUtils.Companion.hideKeyboard(context, binding != null ? binding.inputText : null);
            dismiss();
         }
      } else {
         views = this.binding;
         if (v.equals(views != null ? views.applyButton : null)) {
            common.utils.AppUtils.Companion.hideKeyboard(context, binding != null ? binding.inputText : null);
            dismiss();
         }
      }

   }

   /**
    * Back closes the dialog after letting the base class handle the key and then returns false;
    * every other key goes straight to the base class.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         super.onKeyDown(keyCode, event);
         common.utils.AppUtils.Companion.hideKeyboard(context, binding != null ? binding.inputText : null);
         dismiss();
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   public final void configureWindow() {
      Window window = this.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // Assigning flags replaces whatever flags the window had with FLAG_DIM_BEHIND alone;
      // FLAG_LAYOUT_NO_LIMITS is added separately below through addFlags, which keeps the dim
      // flag.
      params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      // Dims what lies behind by 0.4; the dialog spans the full width, takes only the height its
      // content needs and sits at the bottom.
      params.dimAmount = 0.4F;
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.BOTTOM;
      window = this.getWindow();
      window.setAttributes(params);
      window = this.getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window = this.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      this.setCancelable(true);

      // The input listeners go on before selectColorRadio sets the text, so that setText already
      // runs the watcher and enables or disables resetButton for the starting text.
      bindEditListeners();
      selectColorRadio();

      // open the keyboard once the dialog has been laid out
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
         // The selection goes to the end of text as it stands after 200 milliseconds, which the
         // watcher has kept in step with the field.
         common.utils.AppUtils.Companion.showKeyboard(this.getContext(), binding != null ? binding.inputText : null);
         EditText input = binding != null ? binding.inputText : null;
         if (input != null) {
            input.setSelection(text.length());
         }
      }, 200L);
   }

   /**
    * Can be called any time after construction; the listener is read only when resetButton is
    * clicked.
    */
   public final void setListener(TextInputListener listener) {
      this.listener = listener;
   }

   /**
    * Attaches three listeners to the input: a watcher that syncs text and the resetButton state, a
    * focus listener, and an editor-action listener for Done or Enter.
    */
   public final void bindEditListeners() {
      ImageEditOptionsBinding views = this.binding;
      TextView input;

      if (views != null) {
         input = views.inputText;
         if (input != null) {
            input.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int before, int after) {
               }
               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                  // Keeps text in step with the field for the result map and for the cursor
                  // placement after the delay.
                  text = s.toString();
                  // the confirm button is only usable while there is text
                  if (TextUtils.isEmpty(s)) {
                     ImageEditOptionsBinding current = binding;
                     if (current != null) {
                        View button = current.resetButton;
                        if (button != null) {
                           button.setEnabled(false);
                        }
                     }

                     current = binding;
                     if (current != null) {
                        View button = current.resetButton;
                        if (button != null) {
                           button.setSelected(false);
                        }
                     }
                  } else {
                     ImageEditOptionsBinding current = binding;
                     if (current != null) {
                        View button = current.resetButton;
                        if (button != null) {
                           button.setEnabled(true);
                        }
                     }

                     current = binding;
                     if (current != null) {
                        View button = current.resetButton;
                        if (button != null) {
                           button.setSelected(true);
                        }
                     }
                  }
               }
               @Override
               public void afterTextChanged(Editable s) {
               }
            });
         }
      }

      views = this.binding;
      if (views != null) {
         input = views.inputText;
         if (input != null) {
            // On gaining focus the field asks for a new layout; on losing it, clearFocus is called
            // on the field.
            input.setOnFocusChangeListener((view, hasFocus) -> {
               ImageEditOptionsBinding current = binding;
               if (hasFocus) {
                  if (current != null) {
                     View field = current.inputText;
                     if (field != null) {
                        field.requestLayout();
                     }
                  }
               } else {
                  if (current != null) {
                     View field = current.inputText;
                     if (field != null) {
                        field.clearFocus();
                     }
                  }
               }
            });
         }
      }

      views = this.binding;
      if (views != null) {
         input = views.inputText;
         if (input != null) {
            input.setOnEditorActionListener((v, actionId, event) -> {
               // Done on the keyboard or an Enter key event calls hideKeyboard; the null check is
               // needed because editor actions can arrive without a key event, and returning false
               // lets the field's default handling run as well.
               if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                  common.utils.AppUtils.Companion.hideKeyboard(context, binding != null ? binding.inputText : null);
               }
               return false;
            });
         }
      }
   }

   /**
    * Loads the text into the field, then checks the option that matches selectedColor. Because the
    * radio listener is already attached, checking a button in optionGroup also runs
    * onCheckedChanged, which resets selectedColor from the resource and tints the input.
    */
   public final void selectColorRadio() {
      ImageEditOptionsBinding views = this.binding;
      if (views != null) {
         TextView input = views.inputText;
         if (input != null) {
            // setText fires the watcher added in bindEditListeners, which copies the value back
            // into text and sets the resetButton state.
            input.setText(this.text);
         }
      }


      // White is tested before the default marker -1, which is the same value as opaque white, so
      // a white text reopens on the white option. A colour matching no option leaves every radio
      // unchecked.
      if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.white)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioFirst;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == -1) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioNinth;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.blue)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioThird;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.black)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioFourth;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.red)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioSecond;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.green)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioFifth;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.orange)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioEighth;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.yellow)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioSeventh;
            if (button != null) {
               button.setChecked(true);
            }
         }
      } else if (this.selectedColor == ContextCompat.getColor(this.getContext(), R.color.magenta)) {
         views = this.binding;
         if (views != null) {
            CompoundButton button = views.radioSixth;
            if (button != null) {
               button.setChecked(true);
            }
         }
      }

   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         // If binding or sectionLayout is null, the rectangle stays 0,0,0,0, which contains no
         // point, so every touch-down closes the dialog.
         Rect outRect = new Rect();
         ImageEditOptionsBinding views = binding;

         View section;

         if (views != null) {
            section = views.sectionLayout;
            if (section != null) {
               // getHitRect gives the section's bounds in its parent's coordinates; they are
               // compared with the event's x and y cast to int, so a touch at 120.7 tests as 120.
               section.getHitRect(outRect);
            }
         }

         // a touch outside the content closes the dialog
         if (!outRect.contains((int) ev.getX(), (int) ev.getY())) {
            common.utils.AppUtils.Companion.hideKeyboard(context, binding != null ? binding.inputText : null);
            dismiss();
         }
      }

      // The event is passed on to the base class whether or not the dialog was dismissed.
      return super.dispatchTouchEvent(ev);
   }
}
