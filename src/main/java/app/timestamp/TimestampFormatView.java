/*
 * Row that previews a fixed moment in the saved date format and the saved time format, and offers
 * list dialogs for choosing other formats. Construction inflates the binding, builds four adapters
 * from parallel key and format arrays, and runs updateDisplay. updateDisplay maps each saved key
 * to the format at the same index and writes the formatted samples into titleText and timeText.
 * The two picker dialogs list every format rendered at that same moment and preselect the current
 * key's index. A click stores the clicked key in dateFormatKey or timeFormatKey and shows the
 * chosen sample; nothing in this class writes those keys back to preferences.
 */
package app.timestamp;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.ListItemBinding;
import app.util.NullCheckUtils;
import viewmodel.EditorViewModel;

import common.utils.AppUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import logging.AppLogger;

/**
 * 타임스탬프 형식 선택하는 뷰
 */
public final class TimestampFormatView extends RelativeLayout {
    public @Nullable EditorViewModel viewModel;

    /**
     * Fixed at construction, so every preview and dialog row shows the same moment and does not
     * advance while the view lives.
     */
    public final @NotNull Calendar calendar;
    public @Nullable ListItemBinding binding;
    /**
     * Index i in a key adapter pairs with index i in the matching format adapter; all four are
     * filled by createAdapters.
     */
    public @Nullable ArrayAdapter dateKeyAdapter;
    public @Nullable ArrayAdapter dateFormatAdapter;
    public @Nullable ArrayAdapter timeKeyAdapter;
    public @Nullable ArrayAdapter timeFormatAdapter;

    /**
     * Set by updateDisplay and by the setters; a selection in a dialog changes only the key, not
     * this value.
     */
    public @NotNull String dateFormat;

    public @NotNull String timeFormat;

    /**
     * Empty until updateDisplay loads the saved key; after that it changes through
     * setDateFormatKey.
     */
    public @NotNull String dateFormatKey;

    public @NotNull String timeFormatKey;

    /**
     * Handles a click in the date format list; keyRef holds the key of the clicked entry.
     */
    public static Unit onDateItemSelected(
            Integer selectedIndex,
            Ref.ObjectRef keyRef,
            TimestampFormatView view,
            MaterialDialog dialog,
            int index,
            CharSequence text) {
        AppLogger.INSTANCE.log("index : %d, text : %s", index, text);
        // selectedIndex is the row preselected when the dialog opened. Clicking that row again
        // does nothing; with row 2 preselected, picking row 0 takes key 0 from dateKeyAdapter.
        if (selectedIndex == null || selectedIndex != index) {
            ArrayAdapter adapter = view.dateKeyAdapter;
            CharSequence item = adapter != null ? (CharSequence) adapter.getItem(index) : null;
            // The dialog rows follow the format array's order, so the clicked row index picks the
            // key at the same index in the key adapter.
            keyRef.element = String.valueOf(item);
            // An empty key leaves the stored key and the text unchanged.
            if (!NullCheckUtils.isEmpty((String) keyRef.element)) {
                view.setDateFormatKey((String) keyRef.element);
                ListItemBinding binding = view.getBinding();
                if (binding != null) {
                    TextView titleText = binding.titleText;
                    if (titleText != null) {
                        // Shows the rendered sample text of the clicked row, not the format string
                        // itself.
                        titleText.setText(text);
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Confirming does no work here; the list hands the checked row to its selection callback on OK.
     */
    public static Unit onDateDialogConfirmed(MaterialDialog dialog) {
        return Unit.INSTANCE;
    }

    /**
     * Handles a click in the time format list; keyRef holds the key of the clicked entry.
     */
    public static Unit onTimeItemSelected(
            Integer selectedIndex,
            Ref.ObjectRef keyRef,
            TimestampFormatView view,
            MaterialDialog dialog,
            int index,
            CharSequence text) {
        AppLogger.INSTANCE.log("index : %d, text : %s", index, text);
        // Same rules as onDateItemSelected, applied to the time key adapter and timeText.
        if (selectedIndex == null || selectedIndex != index) {
            ArrayAdapter adapter = view.timeKeyAdapter;
            CharSequence item = adapter != null ? (CharSequence) adapter.getItem(index) : null;
            keyRef.element = String.valueOf(item);
            if (!NullCheckUtils.isEmpty((String) keyRef.element)) {
                view.setTimeFormatKey((String) keyRef.element);
                ListItemBinding binding = view.getBinding();
                if (binding != null) {
                    TextView timeText = binding.timeText;
                    if (timeText != null) {
                        timeText.setText(text);
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Same as onDateDialogConfirmed: returns Unit and does no other work.
     */
    public static Unit onTimeDialogConfirmed(MaterialDialog dialog) {
        return Unit.INSTANCE;
    }

    /**
     * Empty hook that inflateLayout calls between createAdapters and updateDisplay.
     */
    public final void prepareViews() {
    }

    /**
     * These are the same four resource arrays DateTimeSelectView reads, so both views resolve a
     * key to the same format.
     */
    public final void createAdapters() {
        dateKeyAdapter = ArrayAdapter.createFromResource(getContext(), 2130903040, android.R.layout.simple_spinner_item);
        dateFormatAdapter = ArrayAdapter.createFromResource(getContext(), 2130903041, android.R.layout.simple_spinner_item);
        timeKeyAdapter = ArrayAdapter.createFromResource(getContext(), 2130903046, android.R.layout.simple_spinner_item);
        timeFormatAdapter = ArrayAdapter.createFromResource(getContext(), 2130903047, android.R.layout.simple_spinner_item);
    }

    /**
     * The string fields start as "" and are overwritten by updateDisplay during inflateLayout; the
     * calendar is set before inflation because updateDisplay formats its time.
     */
    public TimestampFormatView(@NotNull final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.dateFormat = "";
        this.timeFormat = "";
        this.dateFormatKey = "";
        this.timeFormatKey = "";
        final Calendar instance = Calendar.getInstance();
        this.calendar = instance;
        this.inflateLayout(context, set);
    }

    /**
     * Bits of mask select the defaults: 2 for set, 4 for defStyleAttr.
     */
    public TimestampFormatView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void inflateLayout(Context context, AttributeSet set) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated row to this view and hands this view to binding variable 5, then
        // flushes pending bindings.
        binding = DataBindingUtil.inflate(inflater, 2131558577, this, true);
        ListItemBinding newBinding = binding;
        if (newBinding != null) {
            newBinding.setVariable(5, this);
        }

        ViewDataBinding dataBinding = binding;
        if (dataBinding != null) {
            dataBinding.executePendingBindings();
        }

        // createAdapters must come before updateDisplay, because updateDisplay looks up positions
        // and formats in the adapters.
        createAdapters();
        prepareViews();
        updateDisplay();
    }

    @Nullable
    public final ListItemBinding getBinding() {
        return binding;
    }

    @NotNull
    public final String getDateFormat() {
        return dateFormat;
    }

    @NotNull
    public final String getDateFormatKey() {
        return dateFormatKey;
    }

    @Nullable
    public final EditorViewModel getMViewModel() {
        return viewModel;
    }

    @NotNull
    public final String getTimeFormat() {
        return timeFormat;
    }

    @NotNull
    public final String getTimeFormatKey() {
        return timeFormatKey;
    }

    public final void updateDisplay() {
        // Same preference keys and defaults that DateTimeSelectView reads.
        dateFormatKey = AppUtils.Companion.getStringPref(this.getContext(), "TIMESTAMP_DATE_FORMAT_KEY", "DF010001");
        timeFormatKey = AppUtils.Companion.getStringPref(this.getContext(), "TIMESTAMP_TIME_FORMAT_KEY", "TF010001");
        final ArrayAdapter dateKeyAdapter = this.dateKeyAdapter;
        Integer position;
        if (dateKeyAdapter != null) {
            // getPosition returns -1 for a key that is not in the array, and the later getItem
            // call then throws IndexOutOfBoundsException.
            position = dateKeyAdapter.getPosition(dateFormatKey);
        } else {
            position = null;
        }
        final ArrayAdapter dateFormatAdapter = this.dateFormatAdapter;
        CharSequence dateFormat;
        if (dateFormatAdapter != null) {
            // Only the position is checked for null; both adapters are created together, so when
            // one exists the other does too.
            Objects.requireNonNull(position);
            dateFormat = (CharSequence) dateFormatAdapter.getItem(position);
        } else {
            dateFormat = null;
        }
        this.dateFormat = String.valueOf(dateFormat);
        final ArrayAdapter timeKeyAdapter = this.timeKeyAdapter;
        Integer timePosition;
        if (timeKeyAdapter != null) {
            timePosition = timeKeyAdapter.getPosition(timeFormatKey);
        } else {
            timePosition = null;
        }
        final ArrayAdapter timeFormatAdapter = this.timeFormatAdapter;
        CharSequence timeFormat;
        if (timeFormatAdapter != null) {
            Objects.requireNonNull(timePosition);
            timeFormat = (CharSequence) timeFormatAdapter.getItem(timePosition);
        } else {
            timeFormat = null;
        }
        this.timeFormat = String.valueOf(timeFormat);
        // The date format and the time format are applied separately, so titleText shows only the
        // date part and timeText only the time part.
        String date = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), this.dateFormat, null);
        AppLogger.INSTANCE.log("date : " + date);

        final ListItemBinding binding = this.binding;
        if (binding != null) {
            final TextView titleText = binding.titleText;
            if (titleText != null) {
                titleText.setText(date);
            }
        }
        date = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), this.timeFormat, null);
        AppLogger.INSTANCE.log("time : " + date);
        final ListItemBinding binding2 = this.binding;
        if (binding2 != null) {
            final TextView timeText = binding2.timeText;
            if (timeText != null) {
                timeText.setText(date);
            }
        }
    }

    /**
     * The view argument is not read. The key position, found with getPosition, becomes both the
     * preselected row and the comparison value captured for onDateItemSelected.
     */
    public final void showDatePicker(@NotNull final View view) {
        final Context context = this.getContext();
        if (context != null) {
            final ArrayAdapter dateKeyAdapter = this.dateKeyAdapter;
            Integer position;
            if (dateKeyAdapter != null) {
                position = dateKeyAdapter.getPosition(this.dateFormatKey);
            } else {
                position = null;
            }
            final List<String> list = new ArrayList<String>();
            // The same format array that dateFormatAdapter holds. Each entry is rendered at the
            // calendar's moment, so the rows show samples in key order.
            final String[] stringArray = this.getResources().getStringArray(2130903041);
            for (final String s : stringArray) {
                final String time = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), s, null);
                // Throws NullPointerException if any format yields no text, so the dialog never
                // opens with a missing row.
                Objects.requireNonNull(time);
                list.add(time);
            }
            // A fresh holder for each dialog, which the item callback writes; it starts as "".
            final Ref.ObjectRef keyRef = new Ref.ObjectRef();
            keyRef.element = "";
            final MaterialDialog dialogBuilder = new MaterialDialog(context, ModalDialog.INSTANCE);
            dialogBuilder.title(2131951889, null);
            // A key missing from the array gives -1 here, which becomes the initial selection and
            // the scroll target.
            Objects.requireNonNull(position);
            final Integer selectedIndex = position;
            DialogSingleChoiceExtKt.listItemsSingleChoice(dialogBuilder, null, list, null, position, true, -1, -1,
                    (dialog, index, text) -> onDateItemSelected(selectedIndex, keyRef, this, (MaterialDialog) dialog,
                            (Integer) index, (CharSequence) text));
            dialogBuilder.positiveButton(android.R.string.ok, null, dialog -> onDateDialogConfirmed((MaterialDialog) dialog));
            // Cancel has no callback, so dismissing the dialog leaves the key and the texts as
            // they were.
            dialogBuilder.negativeButton(android.R.string.cancel, null, null);
            // Scrolls the list so the preselected row is visible when the dialog opens.
            DialogListExtKt.getRecyclerView(dialogBuilder).scrollToPosition(position);
            dialogBuilder.show();
        }
    }

    /**
     * Mirrors showDatePicker with the time arrays, the time adapters, onTimeItemSelected and a
     * different title resource.
     */
    public final void showTimePicker(@NotNull final View view) {
        final Context context = this.getContext();
        if (context != null) {
            final ArrayAdapter timeKeyAdapter = this.timeKeyAdapter;
            Integer position;
            if (timeKeyAdapter != null) {
                position = timeKeyAdapter.getPosition(this.timeFormatKey);
            } else {
                position = null;
            }
            final List<String> list = new ArrayList<String>();
            final String[] stringArray = this.getResources().getStringArray(2130903047);
            for (final String s : stringArray) {
                final String time = AppUtils.Companion.formatDate(this.calendar.getTimeInMillis(), s, null);
                Objects.requireNonNull(time);
                list.add(time);
            }
            final Ref.ObjectRef keyRef = new Ref.ObjectRef();
            keyRef.element = "";
            final MaterialDialog dialogBuilder = new MaterialDialog(context, ModalDialog.INSTANCE);
            dialogBuilder.title(2131951943, null);
            Objects.requireNonNull(position);
            final Integer selectedIndex = position;
            DialogSingleChoiceExtKt.listItemsSingleChoice(dialogBuilder, null, list, null, position, true, -1, -1,
                    (dialog, index, text) -> onTimeItemSelected(selectedIndex, keyRef, this, (MaterialDialog) dialog,
                            (Integer) index, (CharSequence) text));
            dialogBuilder.positiveButton(android.R.string.ok, null, dialog -> onTimeDialogConfirmed((MaterialDialog) dialog));
            dialogBuilder.negativeButton(android.R.string.cancel, null, null);
            DialogListExtKt.getRecyclerView(dialogBuilder).scrollToPosition(position);
            dialogBuilder.show();
        }
    }

    /**
     * Stores the string only. The text views are not refreshed, and the next updateDisplay
     * overwrites this value from the saved key.
     */
    public final void setDateFormat(@NotNull final String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Called by onDateItemSelected; the key is held in memory only and is not saved to preferences
     * here.
     */
    public final void setDateFormatKey(@NotNull final String dateFormatKey) {
        this.dateFormatKey = dateFormatKey;
    }

    public final void setMViewModel(@Nullable final EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void setTimeFormat(@NotNull final String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Called by onTimeItemSelected; like the date key, it is not saved and updateDisplay reloads
     * it from preferences.
     */
    public final void setTimeFormatKey(@NotNull final String timeFormatKey) {
        this.timeFormatKey = timeFormatKey;
    }
}
