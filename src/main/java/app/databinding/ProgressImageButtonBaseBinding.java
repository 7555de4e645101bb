package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.stamp.timestamp.ActionViewHolder;

/**
 * Holds the "more" row's progress bar and button in a RelativeLayout root, with the holder that
 * receives the button's clicks.
 */
public abstract class ProgressImageButtonBaseBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton button;
    @NonNull
    public final RelativeLayout container;
    // variables
    @Nullable
    public ActionViewHolder handler;

    public ProgressImageButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , ImageButton button
        , RelativeLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.button = button;
        this.container = container;
    }

}
