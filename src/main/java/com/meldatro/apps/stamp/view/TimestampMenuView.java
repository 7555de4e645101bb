/*
 * Provides a timestamp menu whose four buttons each open a modal MaterialDialog, for text shadow,
 * date and time format, the time source and text colour. Each dialog's OK or selection callback is
 * a static method. It saves the choice through AppUtils or the picker view, then pushes it into
 * the EditorViewModel when one is set. The host must call settingViewModel before
 * settingTimestampList. The first binds the model and builds a horizontal list adapter around it.
 * The second hands that adapter's items to TimestampManager and, a moment later, scrolls to the
 * selected entry. While mViewModel is null, the callbacks skip the model update.
 */
package com.meldatro.apps.stamp.view;

import app.timestamp.DateTimeSelectView;
import app.timestamp.ShadowSwitchView;
import app.timestamp.TimestampFormatView;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.stamp.manager.TimestampManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import common.utils.AppUtils;

import adapter.TimestampAdapter;

import app.databinding.FilterMenuBaseBinding;

import decoration.SpacingItemDecoration;

import extensions.RecyclerViewExtensions;

import androidx.databinding.DataBindingUtil;

import com.meldatro.apps.stamp.custom.adapter.CustomMultiItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import model.MultiImageInfoData;

import viewmodel.EditorViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import androidx.core.content.ContextCompat;

public final class TimestampMenuView extends RelativeLayout {
    /**
     * Set by initView. Every method here that reads it checks it for null first.
     */
    public FilterMenuBaseBinding binding;
    /**
     * Stays null until settingViewModel or setMViewModel runs. The dialog callbacks read it at
     * click time, but the list adapter takes it only when setupRecyclerView builds the adapter.
     */
    public EditorViewModel mViewModel;
    /**
     * Replaced by a new instance on every setupRecyclerView. settingTimestampList and the delayed
     * scroll both need it non-null.
     */
    public TimestampAdapter recyclerAdapter;
    /**
     * Holds the last data given to settingTimestampList. The time dialog logs it and passes it to
     * its picker.
     */
    public MultiImageInfoData multiImageInfoData;

    /**
     * Inflates and binds the layout right away, so binding is set when the constructor returns.
     */
    public TimestampMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public final FilterMenuBaseBinding getBinding() {
        return this.binding;
    }

    public final EditorViewModel getMViewModel() {
        return this.mViewModel;
    }

    public final MultiImageInfoData getMultiImageInfoData() {
        return this.multiImageInfoData;
    }

    public final TimestampAdapter getRecyclerAdapter() {
        return this.recyclerAdapter;
    }

    public final void setMViewModel(EditorViewModel editorViewModel) {
        this.mViewModel = editorViewModel;
    }

    public final void setMultiImageInfoData(MultiImageInfoData multiImageInfoData) {
        this.multiImageInfoData = multiImageInfoData;
    }

    public final void setRecyclerAdapter(TimestampAdapter timestampAdapter) {
        this.recyclerAdapter = timestampAdapter;
    }

    public final void initUI() {
    }

    public final void initData() {
    }

    public final void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToParent is true, so the inflated menu becomes a child of this RelativeLayout.
        FilterMenuBaseBinding filterMenuBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_tiemstamp_menu, this, true);
        this.binding = filterMenuBaseBinding;
        if (filterMenuBaseBinding != null) {
            // Exposes this view to the layout as a binding variable. executePendingBindings
            // applies it now rather than on the next frame, before initData and initUI run.
            filterMenuBaseBinding.setVariable(5, this);
        }
        if (filterMenuBaseBinding != null) {
            filterMenuBaseBinding.executePendingBindings();
        }
        initData();
        initUI();
    }

    /**
     * The menu's four buttons, in the order it shows them: shadow, date format, time, colour.
     */
    public final void onFirstButtonClick(View view) {
        showTimeShadowDialog(view);
    }

    public final void onSecondButtonClick(View view) {
        showDateFormatDialog(view);
    }

    public final void onThirdButtonClick(View view) {
        showTimeSettingDialog(view);
    }

    public final void onFourthButtonClick(View view) {
        showColorPicker(view);
    }

    /**
     * Builds a fresh ShadowSwitchView for each dialog, and its switch state is read only when OK
     * is pressed. Cancel adds nothing beyond the dialog's own handling.
     */
    public final void showTimeShadowDialog(View view) {
        Context context = getContext();
        // Intrinsics.checkNotNull throws NullPointerException if the view has no context.
        Intrinsics.checkNotNull(context);
        final ShadowSwitchView shadowSwitchView = new ShadowSwitchView(context, null, 0, 6, null);
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.title(R.string.shadow_title, null);
        DialogCustomViewExtKt.customView(dialog, null, shadowSwitchView, true, false, true, false);
        dialog.positiveButton(android.R.string.ok, null,
                clickedDialog -> TimestampMenuView.onTimeShadowConfirmed(shadowSwitchView, dialog, this, clickedDialog));
        dialog.negativeButton(android.R.string.cancel, null,
                clickedDialog -> TimestampMenuView.onTimeShadowCancelled(clickedDialog));
        dialog.show();
    }

    /**
     * Writes the preference before touching the model, so the choice is kept even while mViewModel
     * is null. sourceDialog is the captured dialog and is used only for its context. dialog is the
     * instance the button reports.
     */
    public static final Unit onTimeShadowConfirmed(ShadowSwitchView shadowSwitchView, MaterialDialog sourceDialog, TimestampMenuView timestampMenuView, MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        boolean isShadow = shadowSwitchView.isShadow();
        AppUtils.Companion.setBooleanPref(sourceDialog.getContext(), "TIMESTAMP_TIME_SHADOW", isShadow);
        EditorViewModel editorViewModel = timestampMenuView.mViewModel;
        if (editorViewModel != null) {
            editorViewModel.setTimeShadow(isShadow);
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit because the dialog library's callbacks are Kotlin functions that return Unit.
     */
    public static final Unit onTimeShadowCancelled(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        return Unit.INSTANCE;
    }

    public final void showDateFormatDialog(View view) {
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // A new format picker is made for each dialog, and its selected keys are read only on OK.
        final TimestampFormatView timestampFormatView = new TimestampFormatView(context, null, 0, 6, null);
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.title(R.string.settings_dateformat, null);
        DialogCustomViewExtKt.customView(dialog, null, timestampFormatView, true, false, true, false);
        dialog.positiveButton(android.R.string.ok, null,
                clickedDialog -> TimestampMenuView.onDateFormatConfirmed(dialog, timestampFormatView, this, clickedDialog));
        dialog.negativeButton(android.R.string.cancel, null,
                clickedDialog -> TimestampMenuView.onDateFormatCancelled(clickedDialog));
        dialog.show();
    }

    /**
     * Finds each saved key's index in its key array and reads the value at the same index from the
     * matching value array. So format_date_key and format_date_value, and likewise the two time
     * arrays, must list their entries in the same order. For example, a date key at index 2 gives
     * the date value at index 2. The model then receives that date text, one space, and the time
     * text.
     */
    public static final Unit onDateFormatConfirmed(MaterialDialog sourceDialog, TimestampFormatView timestampFormatView, TimestampMenuView timestampMenuView, MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ArrayAdapter dateKeys = ArrayAdapter.createFromResource(sourceDialog.getContext(), R.array.format_date_key, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(dateKeys, "createFromResource(...)");
        ArrayAdapter dateValues = ArrayAdapter.createFromResource(sourceDialog.getContext(), R.array.format_date_value, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(dateValues, "createFromResource(...)");
        ArrayAdapter timeKeys = ArrayAdapter.createFromResource(sourceDialog.getContext(), R.array.format_time_key, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(timeKeys, "createFromResource(...)");
        ArrayAdapter timeValues = ArrayAdapter.createFromResource(sourceDialog.getContext(), R.array.format_time_value, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(timeValues, "createFromResource(...)");
        String format_date_key = timestampFormatView.getDateFormatKey();
        String format_time_key = timestampFormatView.getTimeFormatKey();
        // Both keys are saved before any model check, so they persist even when no view model is
        // set.
        AppUtils.Companion.setStringPref(sourceDialog.getContext(), "TIMESTAMP_DATE_FORMAT_KEY", format_date_key);
        AppUtils.Companion.setStringPref(sourceDialog.getContext(), "TIMESTAMP_TIME_FORMAT_KEY", format_time_key);
        // map the selected format keys to their display values
        String dateText = String.valueOf(dateValues.getItem(dateKeys.getPosition(format_date_key)));
        String timeText = String.valueOf(timeValues.getItem(timeKeys.getPosition(format_time_key)));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(dateText).append(" ").append(timeText);
        EditorViewModel editorViewModel = timestampMenuView.mViewModel;
        if (editorViewModel != null) {
            String dateTimeText = stringBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(dateTimeText, "toString(...)");
            editorViewModel.setDateTimeText(dateTimeText);
        }
        return Unit.INSTANCE;
    }

    public static final Unit onDateFormatCancelled(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        return Unit.INSTANCE;
    }

    /**
     * Logs the current dateTime, or null when no data has been given. The picker receives
     * multiImageInfoData, which may be null.
     */
    public final void showTimeSettingDialog(View view) {
        AppLogger.Companion logger = AppLogger.Companion;
        MultiImageInfoData multiImageInfoData = this.multiImageInfoData;
        logger.log("onClickTimestampTimeSetting dateTime : " + (multiImageInfoData != null ? multiImageInfoData.getDateTime() : null));
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        final DateTimeSelectView dateTimeSelectView = new DateTimeSelectView(context, multiImageInfoData, null, 0, 12, null);
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.title(R.string.settings_time, null);
        DialogCustomViewExtKt.customView(dialog, null, dateTimeSelectView, true, false, true, false);
        dialog.positiveButton(android.R.string.ok, null,
                clickedDialog -> TimestampMenuView.onTimeSettingConfirmed(dateTimeSelectView, this, clickedDialog));
        dialog.negativeButton(android.R.string.cancel, null,
                clickedDialog -> TimestampMenuView.onTimeSettingCancelled(clickedDialog));
        dialog.show();
    }

    /**
     * Saves through the picker first, then sets the model's timestamp text to an empty string when
     * a model is present.
     */
    public static final Unit onTimeSettingConfirmed(DateTimeSelectView dateTimeSelectView, TimestampMenuView timestampMenuView, MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dateTimeSelectView.saveTimeType();
        EditorViewModel editorViewModel = timestampMenuView.mViewModel;
        if (editorViewModel != null) {
            editorViewModel.setTimestampText("");
        }
        return Unit.INSTANCE;
    }

    public static final Unit onTimeSettingCancelled(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        return Unit.INSTANCE;
    }

    /**
     * The saved colour, or -1 when none is stored, becomes the chooser's initial selection. The
     * palette has 14 entries: black, three app palette colours, then ten more platform Color
     * constants.
     */
    public final void showColorPicker(View view) {
        int color = AppUtils.Companion.getIntPref(getContext(), "TIMESTAMP_COLOR", -1);
        int[] colors = {Color.BLACK, ContextCompat.getColor(getContext(), R.color.palette_orange), ContextCompat.getColor(getContext(), R.color.palette_pink),
                ContextCompat.getColor(getContext(), R.color.palette_purple), Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GRAY, Color.GREEN, Color.LTGRAY,
                Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};
        MaterialDialog dialog = new MaterialDialog(getContext(), ModalDialog.INSTANCE);
        dialog.title(R.string.select_color, null);
        DialogColorChooserExtKt.colorChooser(dialog, colors, null, color, true, true, true, false,
                (chooserDialog, pickedColor) -> TimestampMenuView.onColorSelected(dialog, this, chooserDialog, pickedColor));
        dialog.positiveButton(R.string.color_select, null, null);
        dialog.negativeButton(android.R.string.cancel, null, null);
        dialog.show();
    }

    /**
     * Stores the picked ARGB int under TIMESTAMP_COLOR, the same key showColorPicker reads back as
     * its next initial selection. It then forwards the colour to the model if one is set.
     */
    public static final Unit onColorSelected(MaterialDialog sourceDialog, TimestampMenuView timestampMenuView, MaterialDialog dialog, int color) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AppUtils.Companion.setIntPref(sourceDialog.getContext(), "TIMESTAMP_COLOR", color);
        EditorViewModel editorViewModel = timestampMenuView.mViewModel;
        if (editorViewModel != null) {
            editorViewModel.setTimestampColor(color);
        }
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the adapter from scratch through setupRecyclerView. Nothing here copies items over
     * from the previous adapter.
     */
    public final void refreshRecyclerView() {
        setupRecyclerView();
    }

    /**
     * Creates the adapter around the current mViewModel before checking the binding, so
     * recyclerAdapter is set even when there is no list to attach it to.
     */
    public final void setupRecyclerView() {
        EditorViewModel editorViewModel = this.mViewModel;
        RequestManager requestManager = Glide.with(this);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        this.recyclerAdapter = new TimestampAdapter(editorViewModel, requestManager);
        FilterMenuBaseBinding filterMenuBaseBinding = this.binding;
        KRecyclerView kRecyclerView;
        // Without a binding or list view, the new adapter is kept but never attached.
        if (filterMenuBaseBinding == null || (kRecyclerView = filterMenuBaseBinding.recyclerView) == null) {
            return;
        }
        kRecyclerView.setAdapter(this.recyclerAdapter);
        kRecyclerView.setLayoutManager(new LinearLayoutManager(kRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Uses 8 dp between items, converted to pixels for this display by dpToPx.
        int spacing = AppUtils.Companion.dpToPx(kRecyclerView.getContext(), 8.0f);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(spacing);
        // Padding values go in as 0, 0, 16 and 16 dp, in that argument order.
        spacingItemDecoration.applyPadding(kRecyclerView, AppUtils.Companion.dpToPx(kRecyclerView.getContext(), 0.0f), AppUtils.Companion.dpToPx(kRecyclerView.getContext(), 0.0f), AppUtils.Companion.dpToPx(kRecyclerView.getContext(), 16.0f), AppUtils.Companion.dpToPx(kRecyclerView.getContext(), 16.0f));
        // One spacing decoration, however often the list is set up again.
        if (kRecyclerView.getItemDecorationCount() == 0) kRecyclerView.addItemDecoration(spacingItemDecoration);
    }

    /**
     * Requires recyclerAdapter to exist already, through settingViewModel or refreshRecyclerView,
     * or checkNotNull throws. TimestampManager is handed the adapter's own item list, the stored
     * timestamp list and the image data. Nothing comes back, so the adapter is then told to rebind
     * every row.
     */
    public final void settingTimestampList(MultiImageInfoData multiImageInfoData) {
        this.multiImageInfoData = multiImageInfoData;
        TimestampManager timestampManager = TimestampManager.INSTANCE;
        ArrayList timestampList = timestampManager.getTimestampList(getContext());
        CustomMultiItemAdapter customMultiItemAdapter = this.recyclerAdapter;
        List itemList = customMultiItemAdapter != null ? customMultiItemAdapter.getItems() : null;
        Intrinsics.checkNotNull(itemList);
        timestampManager.fillTimestampList(itemList, timestampList, multiImageInfoData);
        RecyclerView.Adapter adapter = this.recyclerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The scroll is posted to the main looper 100 ms later, which gives the list time to lay
        // out the new items before scrolling.
        // scroll to the selected item once the list has been refreshed
        new Handler(Looper.getMainLooper()).postDelayed(() -> TimestampMenuView.scrollToSelectedTimestamp(this), 100L);
    }

    /**
     * Runs on the main thread after the delay and does nothing once the binding or list view is
     * gone. A null adapter gives a null position, which checkNotNull rejects with an exception.
     */
    private static final void scrollToSelectedTimestamp(TimestampMenuView timestampMenuView) {
        FilterMenuBaseBinding filterMenuBaseBinding = timestampMenuView.binding;
        KRecyclerView kRecyclerView;
        if (filterMenuBaseBinding != null && (kRecyclerView = filterMenuBaseBinding.recyclerView) != null) {
            TimestampAdapter timestampAdapter = timestampMenuView.recyclerAdapter;
            Integer position = timestampAdapter != null ? timestampAdapter.getSelectedPosition() : null;
            Intrinsics.checkNotNull(position);
            RecyclerViewExtensions.scrollToPosition(kRecyclerView, position, 0);
        }
    }

    /**
     * The model is bound into the layout and applied at once, then refreshRecyclerView builds a
     * new adapter. That adapter captures mViewModel when it is constructed, so the field must be
     * assigned first.
     */
    public final void settingViewModel(EditorViewModel editorViewModel) {
        this.mViewModel = editorViewModel;
        FilterMenuBaseBinding filterMenuBaseBinding = this.binding;
        if (filterMenuBaseBinding != null) {
            filterMenuBaseBinding.setVariable(7, editorViewModel);
        }
        if (filterMenuBaseBinding != null) {
            filterMenuBaseBinding.executePendingBindings();
        }
        refreshRecyclerView();
    }
}
