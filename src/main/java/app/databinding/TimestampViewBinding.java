/*
 * Binds a layout whose only view is its root ConstraintLayout, with a TimestampView and an
 * EditorViewModel as variables. The constructor maps a single slot, stores it as root and
 * schedules one rebind with bit 0x4. The setters only store their values, with no dirty bit or
 * notification. executeBindings only clears mDirtyFlags, so neither variable updates a view here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewmodel.EditorViewModel;
import com.meldatro.apps.stamp.view.TimestampView;

public class TimestampViewBinding extends TimestampViewBaseBinding {

    /**
     * Null because the single slot is the tagged root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public TimestampViewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the layout root is the only view this binding maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public TimestampViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a ConstraintLayout, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the binding tag on the root before setRootTag attaches this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set anywhere in this class; it marks a full rebind.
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
        // Variable id 5 is timestampView and 7 is viewModel. Other ids return false.
        if (5 == variableId) {
            setTimestampView((TimestampView) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimestampView(@Nullable com.meldatro.apps.stamp.view.TimestampView TimestampView) {
        // Stores the view without setting a dirty bit, so setting it does not schedule a rebind.
        this.timestampView = TimestampView;
    }
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
