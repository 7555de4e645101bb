/*
 * Holds a sticker tile's RelativeLayout root and image icon, plus two nullable variables: the
 * sticker data and its StickerViewHolder handler. The constructor hands the binding component,
 * root and observed-field count to ViewDataBinding and stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.data.ImageStickerData;

public abstract class StickerBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatImageView icon;
    // variables
    @Nullable
    public app.stamp.timestamp.StickerViewHolder stickerHandler;
    @Nullable
    public ImageStickerData stickerData;

    /**
     * Both variable fields are left null here; the subclass's setters assign them.
     */
    public StickerBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RelativeLayout rootLayout
        , @NonNull AppCompatImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.icon = icon;
    }
}
