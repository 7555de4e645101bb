/*
 * Concrete binding for a row holding a switch. The root constraint layout and an inner linear
 * layout are found by tag and the switch by id, filling a three-slot array. One click listener
 * with id 1 is attached to the linear layout on each full rebind (bit 0x4). Every click goes to
 * toggleShadow on the handler held in mSwitchHandler, or is dropped while that is null. setHandler
 * sets bit 0x1 and notifies property 5; setViewModel only stores its reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.R;

import callback.BindingClickListener;
import app.timestamp.ShadowSwitchView;
import viewmodel.EditorViewModel;

public class SwitchItemBinding extends SwitchRowBinding implements BindingClickListener.ClickCallback {

    /**
     * Only the switch is looked up by id, at slot 2. Slots 0 and 1 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.switchCompat, 2);
    }

    /**
     * Pending bits: 0x1 means the handler was set and 0x4 means a full rebind. It starts at -1 and
     * is only touched under the instance lock.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout switchContainer;
    /**
     * The single listener; onClickInternal ignores its source id because it has only one action.
     */
    public final View.OnClickListener clickListener;

    public SwitchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the inner linear layout at 1 and the switch at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (SwitchCompat) bindings[2]
            );
        // The inner layout is typed only in this class, so it is cast here rather than passed to
        // the superclass.
        this.switchContainer = (LinearLayout) bindings[1];
        this.switchContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, leaving 0x4, the only bit executeBindings
                // checks.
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
        // Variable id 5 is the handler and id 7 is the view model. Any other id returns false.
        if (5 == variableId) {
            setHandler((ShadowSwitchView) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1, notifies property 5 and schedules a rebind. The listener
     * is already in place, and clicks read the field when they happen, so the new handler takes
     * effect at once.
     */
    public void setHandler(@Nullable ShadowSwitchView Handler) {
        this.mSwitchHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference, with no dirty bit or rebind. Nothing in this class reads it.
     */
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only when bit 0x4 is pending; a pass with only 0x1 does
        // nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.switchContainer.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ignores sourceId: any click arriving through this binding's listener toggles the shadow.
     */
    @Override
    public final void onClickInternal(int sourceId, android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same reference.
        ShadowSwitchView handler = mSwitchHandler;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.toggleShadow(callbackArg_0);
        }
    }
}
