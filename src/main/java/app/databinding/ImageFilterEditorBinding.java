/*
 * Keeps final references to the views of an image filter screen: a GL surface view, a filter
 * preview, a timestamp view, a toolbar, a title, a close button and more. It also holds three
 * bindable references (view model, filter view and fragment) that subclass setters fill in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.ui.main.filter.ImageFilterFragment;
import com.meldatro.apps.stamp.view.ImageFilterView;

import viewmodel.EditorViewModel;

public abstract class ImageFilterEditorBinding extends ViewDataBinding {

    /**
     * These three stay null until a subclass setter assigns them, and unlike the view fields they
     * can change after construction.
     */
    public EditorViewModel mViewModel;
    public ImageFilterView mFilterView;
    public ImageFilterFragment mFragment;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final org.wysaid.view.ImageGLSurfaceView glView;
    @NonNull
    public final com.meldatro.apps.stamp.view.ImageFilterView filterPreview;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView settingsIcon;
    @NonNull
    public final com.meldatro.apps.stamp.view.TimestampView timestampView;
    @NonNull
    public final com.meldatro.apps.stamp.custom.toolbar.CustomToolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Stores each argument unchanged, so the subclass alone decides which found view goes to which
     * slot. A wrong slot fails the cast with ClassCastException when the types differ, or swaps
     * two views silently when they match.
     */
    public ImageFilterEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , org.wysaid.view.ImageGLSurfaceView glView
        , com.meldatro.apps.stamp.view.ImageFilterView filterPreview
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , androidx.appcompat.widget.AppCompatImageView settingsIcon
        , com.meldatro.apps.stamp.view.TimestampView timestampView
        , com.meldatro.apps.stamp.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.glView = glView;
        this.filterPreview = filterPreview;
        this.divider = divider;
        this.closeButton = closeButton;
        this.settingsIcon = settingsIcon;
        this.timestampView = timestampView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
