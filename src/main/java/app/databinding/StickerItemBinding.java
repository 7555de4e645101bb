/*
 * Concrete binding for a sticker item with an image, an icon and a timestamp view. Four tagged
 * views (container, image, icon and timestamp view) fill a four-slot array passed to
 * TimestampItemBinding. setItemModel stores the item, sets bit 0x1 and schedules a rebind.
 * executeBindings then passes that item to three BindingUtils helpers for the image, the sticker
 * icon and the timestamp info. invalidateAll sets bit 0x4, which also passes the 0x5 mask, so the
 * helpers run on the first pass even while the item is still null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.view.TimestampView;

import model.MultiImageInfoData;
import app.stamp.timestamp.StampViewHolder;

public class StickerItemBinding extends TimestampItemBinding   {

    /**
     * Null map: all four views are located by their binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    public long dirtyFlags = -1;
    

    public StickerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container at 0, the image at 1, the icon at 2 and the timestamp view at
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public StickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (TimestampView) bindings[3]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.timestampView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the item and id 6 is the view holder. Any other id returns false.
        if (4 == variableId) {
            setItemModel((MultiImageInfoData) variable);
        }
        else if (6 == variableId) {
            setViewModel((StampViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets bit 0x1, notifies property 4 and schedules a rebind, which pushes the
     * item into all three helpers.
     */
    public void setItemModel(@Nullable MultiImageInfoData ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the reference; no rebind follows, and executeBindings does not read it.
     */
    public void setViewModel(@Nullable StampViewHolder ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are taken, so the pass binds whatever item is current at this
        // moment, which may be null.
        MultiImageInfoData itemModel = this.itemModel;


        // Mask 0x5 covers both the item bit and the full-rebind bit. After invalidateAll, 0x4 &
        // 0x5 = 0x4; after setItemModel, 0x1 & 0x5 = 0x1. Either one runs the helpers.
        if ((dirtyFlags & 0x5L) != 0) {

            common.utils.BindingUtils.loadImageOrUrl(this.imageView, itemModel);

            common.utils.BindingUtils.loadStickerImage(this.iconView, itemModel);

            common.utils.BindingUtils.setTimestampInfo(this.timestampView, itemModel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
