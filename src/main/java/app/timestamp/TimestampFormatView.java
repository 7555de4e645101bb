package app.timestamp;

import B1.c_2;

import P1.b_2;

import W6.B_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.ListItemBinding;
import app.util.NullCheckUtils;
import app.viewmodel.EditorViewModel;

import common.utils.AppUtils;
import common.utils.AppUtils.SharedPrefsImpl;

import f0.f_2;
import f0.m_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import l7.I_2;
import l7.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import w8.a_2;

/**
 * 타임스탬프 형식 선택하는 뷰
 */
public final class TimestampFormatView extends RelativeLayout {
    public @Nullable EditorViewModel viewModel;

    /**
     * Read once at construction, so every preview in this view formats that same instant rather
     * than the time it is shown.
     */
    public final @NotNull Calendar calendar;
    public @Nullable ListItemBinding binding;
    public @Nullable ArrayAdapter dateKeyAdapter;
    public @Nullable ArrayAdapter dateFormatAdapter;
    public @Nullable ArrayAdapter timeKeyAdapter;
    public @Nullable ArrayAdapter timeFormatAdapter;

    public @NotNull String dateFormat;

    public @NotNull String timeFormat;

    public @NotNull String dateFormatKey;

    public @NotNull String timeFormatKey;

    /**
     * Handles a click in the date format list; keyRef holds the key of the clicked entry.
     */
    public static B_2 onDateItemSelected(
            Integer selectedIndex,
            I_2 keyRef,
            TimestampFormatView view,
            c_2 dialog,
            int index,
            CharSequence text) {
        a_2.a.a("index : %d, text : %s", index, text);
        // selectedIndex is the row preselected when the dialog opened, so clicking that row again
        // changes nothing; a null selectedIndex lets every click through.
        if (selectedIndex == null || selectedIndex != index) {
            ArrayAdapter adapter = view.dateKeyAdapter;
            // The clicked index is looked up in the key array, so the dialog list must have the
            // same order and length as that array.
            CharSequence item = adapter != null ? (CharSequence) adapter.getItem(index) : null;
            keyRef.q = String.valueOf(item);
            // Only the key field and the visible text change here; dateFormat keeps its old
            // pattern and nothing is written to preferences.
            if (!NullCheckUtils.isEmpty((String) keyRef.q)) {
                view.setDateFormatKey((String) keyRef.q);
                ListItemBinding binding = view.getBinding();
                if (binding != null) {
                    TextView titleText = binding.titleText;
                    if (titleText != null) {
                        // text is the dialog row itself, already formatted with calendar.
                        titleText.setText(text);
                    }
                }
            }
        }

        return B_2.a;
    }

    /**
     * Confirming does no work; the choice took effect when the item was clicked.
     */
    public static B_2 onDateDialogConfirmed(c_2 dialog) {
        return B_2.a;
    }

    /**
     * Handles a click in the time format list; keyRef holds the key of the clicked entry.
     */
    public static B_2 onTimeItemSelected(
            Integer selectedIndex,
            I_2 keyRef,
            TimestampFormatView view,
            c_2 dialog,
            int index,
            CharSequence text) {
        a_2.a.a("index : %d, text : %s", index, text);
        // Same rules as onDateItemSelected, applied to the time key and timeText.
        if (selectedIndex == null || selectedIndex != index) {
            ArrayAdapter adapter = view.timeKeyAdapter;
            CharSequence item = adapter != null ? (CharSequence) adapter.getItem(index) : null;
            keyRef.q = String.valueOf(item);
            if (!NullCheckUtils.isEmpty((String) keyRef.q)) {
                view.setTimeFormatKey((String) keyRef.q);
                ListItemBinding binding = view.getBinding();
                if (binding != null) {
                    TextView timeText = binding.timeText;
                    if (timeText != null) {
                        timeText.setText(text);
                    }
                }
            }
        }

        return B_2.a;
    }

    public static B_2 onTimeDialogConfirmed(c_2 dialog) {
        return B_2.a;
    }

    public final void prepareViews() {
    }

    /**
     * Each key array and the format array built after it are parallel: a key's position in the key
     * adapter is the index of its pattern in the format adapter.
     */
    public final void createAdapters() {
        dateKeyAdapter = ArrayAdapter.createFromResource(getContext(), 2130903040, android.R.layout.simple_spinner_item);
        dateFormatAdapter = ArrayAdapter.createFromResource(getContext(), 2130903041, android.R.layout.simple_spinner_item);
        timeKeyAdapter = ArrayAdapter.createFromResource(getContext(), 2130903046, android.R.layout.simple_spinner_item);
        timeFormatAdapter = ArrayAdapter.createFromResource(getContext(), 2130903047, android.R.layout.simple_spinner_item);
    }

    public TimestampFormatView(@NotNull final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.dateFormat = "";
        this.timeFormat = "";
        this.dateFormatKey = "";
        this.timeFormatKey = "";
        final Calendar instance = Calendar.getInstance();
        // Must be set before inflateLayout, because updateDisplay formats calendar's time during
        // inflation.
        this.calendar = instance;
        this.inflateLayout(context, set);
    }

    /**
     * Bits of mask select the defaults: 2 for set, 4 for defStyleAttr.
     */
    public TimestampFormatView(Context context, AttributeSet set, int defStyleAttr, int mask, j_2 marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void inflateLayout(Context context, AttributeSet set) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = (ListItemBinding) f_2.d(inflater, 2131558577, this, true);
        ListItemBinding newBinding = binding;
        if (newBinding != null) {
            newBinding.D(5, this);
        }

        m_2 dataBinding = binding;
        if (dataBinding != null) {
            dataBinding.m();
        }

        // Adapters must exist before updateDisplay, which resolves the saved keys through them.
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
        final SharedPrefsImpl prefs = AppUtils.Companion;
        // Saved keys replace whatever the fields held; each key must be present in its key array,
        // since getPosition gives -1 for a missing key and getItem(-1) throws.
        dateFormatKey = prefs.getString(this.getContext(), "TIMESTAMP_DATE_FORMAT_KEY", "DF010001");
        timeFormatKey = prefs.getString(this.getContext(), "TIMESTAMP_TIME_FORMAT_KEY", "TF010001");
        final ArrayAdapter dateKeyAdapter = this.dateKeyAdapter;
        Integer position;
        if (dateKeyAdapter != null) {
            position = dateKeyAdapter.getPosition(dateFormatKey);
        } else {
            position = null;
        }
        final ArrayAdapter dateFormatAdapter = this.dateFormatAdapter;
        CharSequence dateFormat;
        if (dateFormatAdapter != null) {
            // Throws when the key adapter is absent but the format adapter exists.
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
        String date = SharedPrefsImpl.formatTime(prefs, this.calendar.getTimeInMillis(), this.dateFormat, null, 4, null);
        final a_2.a_3 logger = a_2.a;
        logger.a("date : " + date);

        // The resolved date pattern is shown in titleText and the time pattern in timeText, both
        // applied to calendar.
        final ListItemBinding binding = this.binding;
        if (binding != null) {
            final TextView titleText = binding.titleText;
            if (titleText != null) {
                titleText.setText(date);
            }
        }
        date = SharedPrefsImpl.formatTime(prefs, this.calendar.getTimeInMillis(), this.timeFormat, null, 4, null);
        logger.a("time : " + date);
        final ListItemBinding binding2 = this.binding;
        if (binding2 != null) {
            final TextView timeText = binding2.timeText;
            if (timeText != null) {
                timeText.setText(date);
            }
        }
    }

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
            // Same array resource as dateFormatAdapter, so row i of the dialog previews the
            // pattern whose key sits at index i of dateKeyAdapter.
            final String[] stringArray = this.getResources().getStringArray(2130903041);
            for (final String s : stringArray) {
                final String time = SharedPrefsImpl.formatTime(AppUtils.Companion, this.calendar.getTimeInMillis(), s, null, 4, null);
                // A null formatted string throws here, before any dialog is built.
                Objects.requireNonNull(time);
                list.add(time);
            }
            final I_2 keyRef = new I_2();
            // A fresh holder for each dialog, so a click never sees a key from an earlier dialog.
            keyRef.q = "";
            final c_2 dialogBuilder = new c_2(context, null, 2, null);
            c_2.u(dialogBuilder, 2131951889, null, 2, null);
            // Throws when dateKeyAdapter is absent; the saved key must also be found, as its
            // position becomes the preselected row.
            Objects.requireNonNull(position);
            // Captured for the click handler to tell a new choice from the preselected one.
            final Integer selectedIndex = position;
            b_2.b(dialogBuilder, null, list, null, position, false, 0, 0,
                    (dialog, index, text) -> onDateItemSelected(selectedIndex, keyRef, this, (c_2) dialog,
                            (Integer) index, (CharSequence) text), 117, null);
            c_2.r(dialogBuilder, 17039370, null, dialog -> onDateDialogConfirmed((c_2) dialog), 2, null);
            c_2.o(dialogBuilder, 17039360, null, null, 6, null);
            P1.a_2.e(dialogBuilder).t1(position);
            dialogBuilder.show();
        }
    }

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
            // Mirrors showDatePicker using the time arrays, timeKeyAdapter and timeFormatKey.
            final String[] stringArray = this.getResources().getStringArray(2130903047);
            for (final String s : stringArray) {
                final String time = SharedPrefsImpl.formatTime(AppUtils.Companion, this.calendar.getTimeInMillis(), s, null, 4, null);
                Objects.requireNonNull(time);
                list.add(time);
            }
            final I_2 keyRef = new I_2();
            keyRef.q = "";
            final c_2 dialogBuilder = new c_2(context, null, 2, null);
            c_2.u(dialogBuilder, 2131951943, null, 2, null);
            Objects.requireNonNull(position);
            final Integer selectedIndex = position;
            b_2.b(dialogBuilder, null, list, null, position, false, 0, 0,
                    (dialog, index, text) -> onTimeItemSelected(selectedIndex, keyRef, this, (c_2) dialog,
                            (Integer) index, (CharSequence) text), 117, null);
            c_2.r(dialogBuilder, 17039370, null, dialog -> onTimeDialogConfirmed((c_2) dialog), 2, null);
            c_2.o(dialogBuilder, 17039360, null, null, 6, null);
            P1.a_2.e(dialogBuilder).t1(position);
            dialogBuilder.show();
        }
    }

    public final void setDateFormat(@NotNull final String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final void setDateFormatKey(@NotNull final String dateFormatKey) {
        this.dateFormatKey = dateFormatKey;
    }

    public final void setMViewModel(@Nullable final EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void setTimeFormat(@NotNull final String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public final void setTimeFormatKey(@NotNull final String timeFormatKey) {
        this.timeFormatKey = timeFormatKey;
    }
}
