/*
 * Shows a timestamp style chosen by name, inside a layout that is inflated with data binding at
 * construction. The host supplies multiImageInfoData and a view model through setters, then calls
 * settingTimeStamp. That call records the name and swaps in a new style child built from it.
 */
package com.meldatro.apps.stamp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meldatro.apps.stamp.R;

import app.databinding.TimestampViewBaseBinding;
import app.timestamp.TimestampStyleView;

import app.util.NullCheckUtils;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import model.MultiImageInfoData;

import logging.AppLogger;

import viewmodel.EditorViewModel;

/**
 * Holds at most one tagged TimestampStyleView child, which is rebuilt each time a timestamp name is
 * set.
 */
public final class TimestampView extends RelativeLayout {
    public TimestampViewBaseBinding binding;
    public EditorViewModel mViewModel;
    public MultiImageInfoData multiImageInfoData;
    /**
     * Stays the default until settingTimeStamp or setTimestampName changes it. Calling
     * setTimestampName alone does not rebuild the displayed child.
     */
    public String timestampName = "ORIGINAL";

    public TimestampView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public final void initUI() {
    }

    public final void initData() {
    }

    public final void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToParent is true, so the style child added later sits beside the inflated layout
        // in this same RelativeLayout.
        TimestampViewBaseBinding timestampViewBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_tiemstamp, this, true);
        this.binding = timestampViewBaseBinding;
        if (timestampViewBaseBinding != null) {
            // Exposes this view to the layout as a binding variable, and executePendingBindings
            // applies it immediately.
            timestampViewBaseBinding.setVariable(5, this);
        }
        if (timestampViewBaseBinding != null) {
            timestampViewBaseBinding.executePendingBindings();
        }
        initData();
        initUI();
        initListener();
    }

    public final void initListener() {
    }

    public final TimestampViewBaseBinding getBinding() {
        return this.binding;
    }

    public final EditorViewModel getMViewModel() {
        return this.mViewModel;
    }

    public final MultiImageInfoData getMultiImageInfoData() {
        return this.multiImageInfoData;
    }

    public final String getTimestampName() {
        return this.timestampName;
    }

    public final void setMViewModel(EditorViewModel editorViewModel) {
        this.mViewModel = editorViewModel;
    }

    public final void setMultiImageInfoData(MultiImageInfoData multiImageInfoData) {
        this.multiImageInfoData = multiImageInfoData;
    }

    public final void setTimestampName(String timestampName) {
        this.timestampName = timestampName;
    }

    /**
     * The previous child is found by its tag, and any view carrying that tag is cast to
     * TimestampStyleView. The new child is built from the given name and the current
     * multiImageInfoData, so set that data first.
     */
    public final void refreshTimestampUI(String timestampName) {
        AppLogger.Companion.log("refreshTimestampUI : " + timestampName);
        // findViewWithTag returns only the first match. Because each refresh removes the old child
        // before adding one, there is at most one match.
        View subView = findViewWithTag("timestampSubView");
        if (subView != null) {
            TimestampStyleView oldSubView = (TimestampStyleView) subView;
            if (!NullCheckUtils.isNull(oldSubView)) {
                removeView(oldSubView);
            }
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Uses multiImageInfoData as it stands now, which is null if no data was ever set.
        TimestampStyleView timestampView2 = new TimestampStyleView(context, null, 0, timestampName, this.multiImageInfoData, 6, null);
        timestampView2.setTag("timestampSubView");
        addView(timestampView2);
    }

    /**
     * Stores the name before rebuilding, so getTimestampName matches the child being shown.
     */
    public final void settingTimeStamp(String timestampName) {
        setTimestampName(timestampName);
        refreshTimestampUI(timestampName);
    }

}
