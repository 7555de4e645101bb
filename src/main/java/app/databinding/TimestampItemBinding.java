/*
 * Abstract base binding for an item with an image, an icon and a timestamp view inside a relative
 * layout. It keeps four view references and two variables. StickerItemBinding passes itemModel to
 * its image, icon and timestamp helpers, while viewModel is only stored.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.view.TimestampView;

import model.MultiImageInfoData;
import app.stamp.timestamp.StampViewHolder;

public abstract class TimestampItemBinding extends ViewDataBinding {


    // views
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TimestampView timestampView;
    // variables
    public MultiImageInfoData itemModel;
    /**
     * May be null; StickerItemBinding stores it but never binds it to a view.
     */
    @Nullable
    public StampViewHolder viewModel;

    /**
     * The parameter order decides which bindings-array slot lands in which field, so a subclass
     * must pass image, container, icon and timestamp view in this order.
     */
    public TimestampItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageView
        , RelativeLayout container
        , AppCompatImageView iconView
        , TimestampView timestampView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.iconView = iconView;
        this.timestampView = timestampView;
    }

}
