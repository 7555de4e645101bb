/*
 * Keeps the timestamp screen's seven views as final fields set once by the constructor, plus the
 * fragment and view model variables, which FragmentTimestampBindingImpl's setters assign before
 * requesting a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.timestamp.TimestampFragment;
import com.meldatro.apps.stamp.view.TimestampMenuView;
import com.meldatro.apps.stamp.view.TimestampView;

import viewmodel.EditorViewModel;

/**
 * Holds the timestamp screen's views: the photo with its sticker and timestamp overlays, the
 * timestamp menu and the toolbar, plus the fragment and view model variables.
 */
public abstract class FragmentTimestampBinding extends ViewDataBinding {


    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final AppCompatImageView photoImageView;
    @NonNull
    public final AppCompatImageView stickerImageView;
    @NonNull
    public final TimestampView timestampView;
    @NonNull
    public final TimestampMenuView timestampMenuView;
    // variables
    @Nullable
    public TimestampFragment fragment;
    /**
     * FragmentTimestampBindingImpl hands this to timestampMenuView when a new view model is set or
     * on a full rebind, passing null along as is.
     */
    @Nullable
    public EditorViewModel viewModel;

    /**
     * The views arrive in this parameter order, which FragmentTimestampBindingImpl fills by
     * casting mapped slots 0 and 2 to 7, so any reordering here must be matched there.
     */
    public FragmentTimestampBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , CustomToolbar toolbar
        , TextView toolbarTitle
        , AppCompatImageView photoImageView
        , AppCompatImageView stickerImageView
        , TimestampView timestampView
        , TimestampMenuView timestampMenuView
    ) {
        // FragmentTimestampBindingImpl passes 0 as the local field count, since it observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.photoImageView = photoImageView;
        this.stickerImageView = stickerImageView;
        this.timestampView = timestampView;
        this.timestampMenuView = timestampMenuView;
    }

}
