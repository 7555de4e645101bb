/*
 * Binds a button layout, with a progress bar and an image button, to an item and an
 * ActionViewHolder handler. Each setter records a dirty bit (0x1 item, 0x2 handler), notifies
 * property observers and requests a rebind; 0x4 marks a full rebind. executeBindings shows both
 * views when the item bit or the full bit is set, and attaches clickListener only on a full
 * rebind. Clicks go through callback.BindingClickListener to _internalCallbackOnClick, which reads
 * the current handler and passes the view to onTitleClick.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.MoreItem;
import app.stamp.timestamp.ActionViewHolder;
import app.util.NullChecks;

public class ProgressImageButtonBinding extends ProgressImageButtonBaseBinding implements callback.BindingClickListener.ClickCallback {

    /**
     * Null because no view is looked up by id: mapBindings fills slots 0 to 2 from binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    /**
     * Starts as all ones, so the binding counts as pending; the constructor's invalidateAll then
     * sets only 0x4.
     */
    public long mDirtyFlags = -1L;

    public ProgressImageButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ProgressImageButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the RelativeLayout container, slot 1 the progress bar and slot 2 the image
        // button.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the binding tags on all three views now that fields hold them.
        this.progressBar.setTag(null);
        this.button.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.BindingClickListener(this, 1);
        // Runs after clickListener is built, because the full rebind it schedules attaches that
        // listener to the button.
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
        // Id 4 passes the value to NullChecks.check and then casts it to MoreItem; id 6 casts to
        // ActionViewHolder and accepts null. Any other id returns false.
        if (4 == variableId) {
            NullChecks.check(variable);
            setItem((MoreItem) variable);
        }
        else if (6 == variableId) {
            setHandler((ActionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(MoreItem Item) {
        synchronized(this) {
            // Bit 0x1 marks the item as changed. OR-ing keeps bits set by other setters until
            // executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setHandler(@Nullable ActionViewHolder Handler) {
        // Stored in the base class's handler field, which the click callback reads when a click
        // happens.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        app.stamp.timestamp.ActionViewHolder handler = null;


        handler = this.handler;

        handlerJavaLangObjectNull = (handler) != (null);
        // A click with no handler set does nothing.
        if (handlerJavaLangObjectNull) {




            handler.onTitleClick(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setter that runs while the views
            // update then sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x5 covers an item change or a full rebind. For example, flags 0x1 after setItem match
        // here, but 0x2 after only setHandler do not, so a handler change leaves the views alone.
        if ((dirtyFlags & 0x5L) != 0) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.button.setVisibility(View.VISIBLE);
        }
        // The listener reads the handler at click time, so it needs attaching only once, on the
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                this.button.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
