/*
 * Binds a sticker tile to an ImageStickerData and a StickerViewHolder handler. setStickerData and
 * setStickerHandler store their value, set dirty bit 0x1 or 0x2, notify observers and schedule a
 * rebind; the constructor's invalidateAll sets the full-rebind bit 0x4. When the data bit or the
 * full bit is set, executeBindings turns the sticker's resource name into a drawable id with
 * AppUtils.getDrawableId and loads it tinted into icon. A click on the container reaches
 * _internalCallbackOnClick, which passes the view to the handler's onStickerClick if a handler is
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldatro.apps.stamp.data.ImageStickerData;

public class StickerBinding extends StickerBaseBinding implements callback.BindingClickListener.ClickCallback {

    /**
     * Null because all three views come from binding tags, with slot 0 as the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * sets 0x4.
     */
    public long mDirtyFlags = -1L;

    public StickerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public StickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 fills the RelativeLayout root field and slot 2 the icon. Slot 1 is the container,
        // which this subclass stores itself because the base class has no field for it.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the binding tags on all three views after they are stored.
        this.container.setTag(null);
        this.root.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.BindingClickListener(this, 1);
        // Runs after clickListener exists, because the full rebind it schedules attaches that
        // listener to the container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the sticker data and id 6 the handler. Both accept null, and any other id
        // returns false.
        if (4 == variableId) {
            setStickerData((ImageStickerData) variable);
        }
        else if (6 == variableId) {
            setStickerHandler((app.stamp.timestamp.StickerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStickerData(@Nullable com.meldatro.apps.stamp.data.ImageStickerData StickerData) {
        this.stickerData = StickerData;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings look up the drawable again and reload the
            // icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setStickerHandler(@Nullable app.stamp.timestamp.StickerViewHolder StickerHandler) {
        this.stickerHandler = StickerHandler;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a handler change alone updates
            // no view; the click listener reads stickerHandler when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // stickerHandler != null
        boolean stickerHandlerJavaLangObjectNull = false;
        // stickerHandler
        app.stamp.timestamp.StickerViewHolder stickerHandler = null;


        stickerHandler = this.stickerHandler;

        stickerHandlerJavaLangObjectNull = (stickerHandler) != (null);
        // With no handler set, the click is dropped.
        if (stickerHandlerJavaLangObjectNull) {




            stickerHandler.onStickerClick(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setter that runs during this pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // stickerData != null
        boolean stickerDataJavaLangObjectNull = false;
        // getRoot().getContext()
        android.content.Context getRootContext = null;
        // stickerData.getTintColor()
        java.lang.String stickerDataTintColor = null;
        // common.utils.AppUtils.getDrawableId(getRoot().getContext(),stickerData.getResourceName())
        int commonUtilsAppUtilsGetDrawableIdGetRootContextStickerDataResourceName = 0;
        // stickerData.getResourceName()
        java.lang.String stickerDataResourceName = null;
        // stickerData
        com.meldatro.apps.stamp.data.ImageStickerData stickerData = this.stickerData;

        // 0x5 covers a data change (0x1) and a full rebind (0x4). Both 0x4 from the constructor
        // and 0x1 from setStickerData enter here; 0x2 alone does not.
        if ((dirtyFlags & 0x5L) != 0) {
            stickerDataJavaLangObjectNull = (stickerData) != (null);
            // With null stickerData, the tint color and resource name stay null and are still
            // passed on to getDrawableId and loadTintedDrawable.
            if (stickerDataJavaLangObjectNull) {


                stickerDataTintColor = stickerData.getTintColor();
                stickerDataResourceName = stickerData.getResourceName();
            }


            // The root view's context is what getDrawableId receives for looking up the resource
            // name.
            getRootContext = getRoot().getContext();

            commonUtilsAppUtilsGetDrawableIdGetRootContextStickerDataResourceName = common.utils.AppUtils.getDrawableId(getRootContext, stickerDataResourceName);
        }
        // The listener is attached once, on the full rebind; it reads stickerHandler at click
        // time.
        if ((dirtyFlags & 0x4L) != 0) {
                this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Uses the drawable id and tint color worked out above, so it must stay after that
                // lookup and under the same 0x5 mask.
                common.utils.BindingUtils.loadTintedDrawable(this.icon, commonUtilsAppUtilsGetDrawableIdGetRootContextStickerDataResourceName, stickerDataTintColor);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
