/*
 * Binds a badge layout that has no variables. The public constructor walks the root's view tree
 * with mapBindings into a three-slot array. The second constructor casts those slots into the base
 * fields and schedules a first rebind. executeBindings only clears mDirtyFlags and does not touch
 * any view, so hasPendingBindings stays true from construction until that first rebind runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldatro.apps.stamp.R;

public class BadgeBinding extends BadgeBaseBinding {

    /**
     * Slot 1 is the arrowContainer id and slot 2 the backgroundLayout id. The constructor casts
     * slot 2 to the icon type and slot 1 to RelativeLayout, so each id must name a view of that
     * type.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrowContainer, 1);
        sViewsWithIds.put(R.id.backgroundLayout, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces that with 0x1, the only
     * bit this binding uses.
     */
    public long mDirtyFlags = -1L;

    public BadgeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public BadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the tagged layout root, and slots 1 and 2 come from sViewsWithIds; a view
        // of the wrong type at any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
        );
        // Removes the binding marker tag that mapBindings used, before setRootTag attaches this
        // binding to the root.
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
