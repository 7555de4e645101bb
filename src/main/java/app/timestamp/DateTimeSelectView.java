/*
 * Radio panel that chooses which moment a timestamp shows: the photo's own time, the current time,
 * or a day and time picked through two chained dialogs. Construction inflates the binding,
 * registers this view as the radio group's listener, builds the shared date-time pattern from the
 * saved format keys, and then checks the radio for the saved time type. Because the listener is
 * attached before that check, onCheckedChanged runs and fills the title text and timeType. The
 * pattern, timeType, dateText and the image data's selected time are the state that the radio
 * handler and the picker callbacks share. showDatePicker opens the day picker, onDateChosen opens
 * the time picker, and onTimeChosen stores the combined result.
 */
package app.timestamp;

import com.afollestad.materialdialogs.datetime.DatePickerExtKt;
import com.afollestad.materialdialogs.datetime.TimePickerExtKt;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.RadioPanelBinding;
import model.MultiImageInfoData;
import app.util.NullCheckUtils;
import viewmodel.EditorViewModel;

import common.utils.AppUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import logging.AppLogger;

/**
 * 변경일자 선택하는 뷰
 */
public final class DateTimeSelectView extends RelativeLayout implements OnCheckedChangeListener {
    /**
     * Read for its time millis in the PHOTO_TIME branch, and read and written as the selected time
     * in the SELECT_TIME branch and in onTimeChosen.
     */
    public @Nullable MultiImageInfoData multiImageInfo;
    public @Nullable EditorViewModel viewModel;

    /**
     * Every use null-checks the binding and each child view, so a missing binding leaves the panel
     * blank instead of throwing.
     */
    public @Nullable RadioPanelBinding binding;

    /**
     * Holds "PHOTO_TIME", "CURRENT_TIME" or "SELECT_TIME" once a radio is checked, and stays ""
     * until then; it is written to preferences only when saveTimeType is called.
     */
    public @NotNull String timeType;
    /**
     * Date format, a space, then time format, appended once in restoreSelection and never cleared;
     * for a date entry "yyyy-MM-dd" and a time entry "HH:mm" it reads "yyyy-MM-dd HH:mm". Every
     * time shown in this view is formatted with it.
     */
    public final @NotNull StringBuffer pattern = new StringBuffer();
    /**
     * Last text shown for a selected time, written by the SELECT_TIME branch and by onTimeChosen.
     */
    public @Nullable String dateText;

    /**
     * After a date was picked, opens the time picker for the same day.
     */
    public static Unit onDateChosen(Context context, DateTimeSelectView view, MaterialDialog dialog, Calendar date) {
        // The day is only logged here; the Calendar itself is what gets carried into the time
        // step.
        final String formatTime =
                AppUtils.Companion.formatDate(date.getTimeInMillis(), "yyyy-MM-dd", null);
        AppLogger.INSTANCE.log("date : " + formatTime);
        // A second, separate modal dialog, so the time is picked after the day dialog has
        // delivered its value.
        final MaterialDialog timePickerDialogBuilder = new MaterialDialog(context, ModalDialog.INSTANCE);
        // The lambda captures the picked day, so onTimeChosen receives both the day and the time
        // from the second dialog.
        TimePickerExtKt.timePicker(
                timePickerDialogBuilder,
                null,
                false,
                false,
                (timeDialog, time) -> onTimeChosen(date, view, (MaterialDialog) timeDialog, (Calendar) time));
        timePickerDialogBuilder.show();
        // Unit.INSTANCE is returned because the picker callbacks are Kotlin function types that
        // expect a Unit result.
        return Unit.INSTANCE;
    }

    /**
     * Combines the picked day with the picked hour and minute and stores it as the selected time.
     */
    public static Unit onTimeChosen(Calendar date, DateTimeSelectView view, MaterialDialog dialog, Calendar time) {
        // Only hour and minute come from the time picker; year, month and day come from the
        // earlier date.
        final int hour = time.get(Calendar.HOUR_OF_DAY);
        final int minute = time.get(Calendar.MINUTE);
        AppLogger.INSTANCE.log("hour : %d, min : %d", hour, minute);
        // A fresh Calendar is filled field by field and seconds and milliseconds are zeroed, so a
        // day picked with 14:05 becomes that day at 14:05:00.000.
        final Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, date.get(Calendar.YEAR));
        instance.set(Calendar.MONTH, date.get(Calendar.MONTH));
        instance.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);

        // Formatted with the shared pattern, so this text looks the same as the text the radio
        // branches show.
        view.dateText = AppUtils.Companion.formatDate(instance.getTimeInMillis(), view.pattern.toString(), null);
        AppLogger.INSTANCE.log("dateText : " + view.dateText);

        final RadioPanelBinding binding = view.binding;
        if (binding != null) {
            final TextView titleText = binding.titleText;
            if (titleText != null) {
                titleText.setText(view.dateText);
            }
        }
        // The stored value is derived from dateText with the same pattern, not from the Calendar's
        // millis directly.
        final long parseDateTime = AppUtils.Companion.parseDateToMillis(view.dateText, view.pattern.toString());
        final MultiImageInfoData multiImageInfo = view.multiImageInfo;
        if (multiImageInfo != null) {
            // This is the value the SELECT_TIME branch of onCheckedChanged shows when that radio
            // is checked again.
            multiImageInfo.setSelectedTime(parseDateTime);
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty hook that inflateLayout calls between binding and listener setup.
     */
    public final void prepareViews() {}

    /**
     * Must run before restoreSelection, so that the restored radio check reaches onCheckedChanged.
     */
    public final void bindRadioListener() {
        final RadioPanelBinding binding = this.binding;
        if (binding != null) {
            final RadioGroup radioGroup = binding.radioGroup;
            if (radioGroup != null) {
                radioGroup.setOnCheckedChangeListener(this);
            }
        }
    }

    /**
     * multiImageInfo is assigned before inflateLayout because restoring a saved PHOTO_TIME choice
     * reads it at once. That path needs non-null image data with a time, or requireNonNull throws.
     * The view model is not set here and stays null until setMViewModel is called.
     */
    public DateTimeSelectView(@NotNull final Context context,
                              @Nullable final MultiImageInfoData multiImageInfo,
                              @Nullable final AttributeSet set,
                              final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.timeType = "";
        this.multiImageInfo = multiImageInfo;
        this.inflateLayout(context, set);
    }

    /**
     * Bits of mask select the defaults: 2 for multiImageInfo, 4 for set, 8 for defStyleAttr.
     */
    public DateTimeSelectView(Context context, MultiImageInfoData multiImageInfo, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces one argument with its default; mask 14 (2, 4 and 8) gives
        // (context, null, null, 0), while mask 0 passes every argument through.
        this(context,
                (mask & 2) != 0 ? null : multiImageInfo,
                (mask & 4) != 0 ? null : set,
                (mask & 8) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Inflates the panel as a child of this view and gives the binding this view as variable 5. It
     * flushes pending bindings, then runs the setup steps in an order where the listener exists
     * before the selection is restored.
     */
    public final void inflateLayout(Context context, AttributeSet set) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, 2131558578, this, true);
        RadioPanelBinding newBinding = this.binding;
        if (newBinding != null) {
            newBinding.setVariable(5, this);
        }

        ViewDataBinding dataBinding = this.binding;
        if (dataBinding != null) {
            // Applies bindings immediately rather than on the next frame, so the views touched by
            // the next three calls are already bound.
            dataBinding.executePendingBindings();
        }

        prepareViews();
        bindRadioListener();
        restoreSelection();
    }

    public final void restoreSelection() {
        // Key arrays and format arrays are parallel: a key's index in its key array picks the
        // format at the same index in the format array. TimestampFormatView reads the same four
        // arrays.
        ArrayAdapter dateKeyAdapter = ArrayAdapter.createFromResource(this.getContext(), 2130903040, android.R.layout.simple_spinner_item);
        ArrayAdapter dateFormatAdapter = ArrayAdapter.createFromResource(this.getContext(), 2130903041, android.R.layout.simple_spinner_item);
        ArrayAdapter timeKeyAdapter = ArrayAdapter.createFromResource(this.getContext(), 2130903046, android.R.layout.simple_spinner_item);
        ArrayAdapter timeFormatAdapter = ArrayAdapter.createFromResource(this.getContext(), 2130903047, android.R.layout.simple_spinner_item);

        // These defaults apply when nothing has been saved yet; TimestampFormatView uses the same
        // keys and defaults.
        String dateKey = AppUtils.Companion.getStringPref(getContext(), "TIMESTAMP_DATE_FORMAT_KEY", "DF010001");
        String timeKey = AppUtils.Companion.getStringPref(getContext(), "TIMESTAMP_TIME_FORMAT_KEY", "TF010001");

        // getPosition returns -1 for a key that is not in the array, and getItem(-1) then throws
        // IndexOutOfBoundsException.
        String dateFormat = String.valueOf((CharSequence) dateFormatAdapter.getItem(dateKeyAdapter.getPosition(dateKey)));
        String timeFormat = String.valueOf((CharSequence) timeFormatAdapter.getItem(timeKeyAdapter.getPosition(timeKey)));
        // Appended rather than assigned, so the pattern is correct only while this method runs
        // once per view.
        pattern.append(dateFormat);
        pattern.append(" ");
        pattern.append(timeFormat);

        AppLogger.INSTANCE.log("dateTime : " + (multiImageInfo != null ? multiImageInfo.getTimeMillis() : null));

        // Comparison is exact and case-sensitive. A value other than the three listed checks no
        // radio, so timeType stays "" and the title stays empty.
        String type = AppUtils.Companion.getStringPref(getContext(), "TIMESTAMP_TIME_TYPE", "PHOTO_TIME");
        // PHOTO_TIME maps to radioSecond, CURRENT_TIME to radioFirst and SELECT_TIME to
        // radioThird, the same mapping onCheckedChanged uses in reverse.
        if (StringsKt.equals(type, "PHOTO_TIME", false)) {
            RadioPanelBinding photoBinding = this.binding;
            if (photoBinding != null) {
                CompoundButton radioSecond = photoBinding.radioSecond;
                if (radioSecond != null) {
                    radioSecond.setChecked(true);
                }
            }
        } else if (StringsKt.equals(type, "CURRENT_TIME", false)) {
            RadioPanelBinding currentBinding = this.binding;
            if (currentBinding != null) {
                CompoundButton radioFirst = currentBinding.radioFirst;
                if (radioFirst != null) {
                    radioFirst.setChecked(true);
                }
            }
        } else if (StringsKt.equals(type, "SELECT_TIME", false)) {
            RadioPanelBinding selectBinding = this.binding;
            if (selectBinding != null) {
                CompoundButton radioThird = selectBinding.radioThird;
                if (radioThird != null) {
                    radioThird.setChecked(true);
                }
            }
        }

    }

    /**
     * The view argument is not read. The day picker opens on the current date, and its result
     * flows through onDateChosen and then onTimeChosen.
     */
    public final void showDatePicker(@NotNull final View view) {
        final Context context = this.getContext();
        if (context != null) {
            final Calendar instance = Calendar.getInstance();
            final MaterialDialog dialogBuilder = new MaterialDialog(context, ModalDialog.INSTANCE);
            // The callback hands this view's context and the view itself to the static
            // onDateChosen, which needs both to open the time dialog and store the result.
            DatePickerExtKt.datePicker(dialogBuilder, null, null, instance, false,
                    (dialog, date) -> onDateChosen(context, this, (MaterialDialog) dialog, (Calendar) date));
            dialogBuilder.show();
        }
    }

    @Nullable
    public final RadioPanelBinding getBinding() {
        return binding;
    }

    @Nullable
    public final EditorViewModel getMViewModel() {
        return viewModel;
    }

    @Nullable
    public final MultiImageInfoData getMultiImageInfoData() {
        return multiImageInfo;
    }

    /**
     * Only this method persists the choice; onCheckedChanged just updates the field, so a caller
     * must invoke this to keep the choice.
     */
    public final void saveTimeType() {
        AppUtils.Companion.setStringPref(getContext(), "TIMESTAMP_TIME_TYPE", timeType);
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedRadioButtonId) {
        final RadioPanelBinding binding = this.binding;
        if (binding != null) {
            final View radioSecond = binding.radioSecond;
            if (radioSecond != null && checkedRadioButtonId == radioSecond.getId()) {
                final RadioPanelBinding binding2 = this.binding;
                if (binding2 != null) {
                    final View actionButton = binding2.actionButton;
                    if (actionButton != null) {
                        actionButton.setVisibility(View.GONE);
                    }
                }
                final MultiImageInfoData multiImageInfo = this.multiImageInfo;
                Long timeMillis;
                if (multiImageInfo != null) {
                    timeMillis = multiImageInfo.getTimeMillis();
                } else {
                    timeMillis = null;
                }
                // Throws NullPointerException when there is no image data or it carries no time
                // millis.
                Objects.requireNonNull(timeMillis);
                final String time = AppUtils.Companion.formatDate(timeMillis, pattern.toString(), null);
                final RadioPanelBinding binding3 = this.binding;
                if (binding3 != null) {
                    final TextView titleText = binding3.titleText;
                    if (titleText != null) {
                        titleText.setText(time);
                    }
                }
                timeType = "PHOTO_TIME";
                return;
            }
        }
        final RadioPanelBinding binding4 = this.binding;
        if (binding4 != null) {
            final View radioFirst = binding4.radioFirst;
            if (radioFirst != null && checkedRadioButtonId == radioFirst.getId()) {
                final RadioPanelBinding binding5 = this.binding;
                if (binding5 != null) {
                    final View actionButton2 = binding5.actionButton;
                    if (actionButton2 != null) {
                        actionButton2.setVisibility(View.GONE);
                    }
                }
                // Captures the moment the radio is checked; the text does not advance afterwards.
                final Calendar instance = Calendar.getInstance();
                final String time2 = AppUtils.Companion.formatDate(instance.getTimeInMillis(), pattern.toString(), null);
                final RadioPanelBinding binding6 = this.binding;
                if (binding6 != null) {
                    final TextView currentContent = binding6.titleText;
                    if (currentContent != null) {
                        currentContent.setText(time2);
                    }
                }
                timeType = "CURRENT_TIME";
                return;
            }
        }
        final RadioPanelBinding binding7 = this.binding;
        if (binding7 != null) {
            final View radioThird = binding7.radioThird;
            if (radioThird != null && checkedRadioButtonId == radioThird.getId()) {
                final RadioPanelBinding binding8 = this.binding;
                if (binding8 != null) {
                    final View actionButton3 = binding8.actionButton;
                    if (actionButton3 != null) {
                        // The action button is visible only in the SELECT_TIME branch; the other
                        // two branches hide it.
                        actionButton3.setVisibility(View.VISIBLE);
                    }
                }
                final MultiImageInfoData multiImageInfo2 = this.multiImageInfo;
                Object selectedTime;
                if (multiImageInfo2 != null) {
                    selectedTime = multiImageInfo2.getSelectedTime();
                } else {
                    selectedTime = null;
                }
                String dateText;
                if (NullCheckUtils.isEmpty(selectedTime)) {
                    // No time chosen yet: start from now and remember it
                    final Calendar instance2 = Calendar.getInstance();
                    final long timeInMillis = instance2.getTimeInMillis();
                    final StringBuffer pattern = this.pattern;
                    // The current moment is both shown and stored as the selected time, so
                    // checking this radio again later shows the same value instead of a new now.
                    dateText = AppUtils.Companion.formatDate(timeInMillis, pattern.toString(), null);
                    final MultiImageInfoData multiImageInfo3 = this.multiImageInfo;
                    if (multiImageInfo3 != null) {
                        long timeInMillis2 = instance2.getTimeInMillis();
                        multiImageInfo3.setSelectedTime(timeInMillis2);
                    }
                } else {
                    final MultiImageInfoData multiImageInfo4 = this.multiImageInfo;
                    Long selectedTime2;
                    if (multiImageInfo4 != null) {
                        selectedTime2 = multiImageInfo4.getSelectedTime();
                    } else {
                        selectedTime2 = null;
                    }
                    // Re-reads the selected time and throws NullPointerException if the image data
                    // or its selected time is missing.
                    Objects.requireNonNull(selectedTime2);
                    dateText = AppUtils.Companion.formatDate(selectedTime2, pattern.toString(), null);
                }
                // Kept in step with the title so that dateText always matches what the title shows
                // for a selected time.
                this.dateText = dateText;
                final RadioPanelBinding binding9 = this.binding;
                if (binding9 != null) {
                    final TextView selectContent = binding9.titleText;
                    if (selectContent != null) {
                        selectContent.setText(this.dateText);
                    }
                }
                timeType = "SELECT_TIME";
            }
        }
    }

    /**
     * Only stores the reference; nothing else in this view reads the view model.
     */
    public final void setMViewModel(@Nullable final EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Replacing the image data does not refresh the title; the new data is read on the next radio
     * change or picker result.
     */
    public final void setMultiImageInfoData(@Nullable final MultiImageInfoData multiImageInfo) {
        this.multiImageInfo = multiImageInfo;
    }
}
