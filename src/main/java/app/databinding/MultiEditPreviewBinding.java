/*
 * Abstract base binding for the multi-image edit preview screen. It holds twelve view references:
 * five tool buttons, an apply button, a divider, the preview area, a thumbnail list, the bottom
 * bar, the toolbar and its title. It also holds two variables for the fragment and the view model.
 * It only stores what a concrete subclass passes to its constructor; nothing here attaches
 * listeners or applies values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment;

import viewmodel.EditorViewModel;

public abstract class MultiEditPreviewBinding extends ViewDataBinding {


    // views
    @NonNull
    public final AppCompatImageButton cropToolButton;
    @NonNull
    public final AppCompatImageButton filterToolButton;
    @NonNull
    public final AppCompatImageButton stickerToolButton;
    /**
     * Typed as a plain View, so only generic View operations apply to it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout previewLayout;
    @NonNull
    public final RecyclerView thumbnailList;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final AppCompatButton applyButton;
    @NonNull
    public final AppCompatImageButton textToolButton;
    @NonNull
    public final AppCompatImageButton timestampToolButton;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    public MultiEditPreviewFragment fragment;
    /**
     * May be null; nothing in this class reads it.
     */
    @Nullable
    public EditorViewModel viewModel;

    /**
     * The parameter order decides which bindings-array slot lands in which field, so a subclass
     * must pass the twelve views in exactly this order. Each one is stored as given.
     */
    public MultiEditPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton cropToolButton
        , AppCompatImageButton filterToolButton
        , AppCompatImageButton stickerToolButton
        , View divider
        , RelativeLayout previewLayout
        , RecyclerView thumbnailList
        , LinearLayout bottomBar
        , AppCompatButton applyButton
        , AppCompatImageButton textToolButton
        , AppCompatImageButton timestampToolButton
        , CustomToolbar toolbar
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropToolButton = cropToolButton;
        this.filterToolButton = filterToolButton;
        this.stickerToolButton = stickerToolButton;
        this.divider = divider;
        this.previewLayout = previewLayout;
        this.thumbnailList = thumbnailList;
        this.bottomBar = bottomBar;
        this.applyButton = applyButton;
        this.textToolButton = textToolButton;
        this.timestampToolButton = timestampToolButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

}
