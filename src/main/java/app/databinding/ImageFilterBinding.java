/*
 * Binds the image-filter panel. The public constructor maps three slots through sViewsWithIds, and
 * the second constructor casts them into the base fields and schedules a first rebind. setVariable
 * accepts only variable id 5, whose setter stores the ImageFilterView without a dirty bit.
 * executeBindings only clears mDirtyFlags, so no view changes when filterView is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.view.ImageFilterView;

public class ImageFilterBinding extends ImageFilterBaseBinding {

    /**
     * Maps the seekBar id to slot 1 and the recyclerView id to slot 2. Slot 0 is the tagged root,
     * so mapBindings needs an array of 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seekBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Starts as all ones, so the binding counts as pending until invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public ImageFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ImageFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.meldatro.apps.stamp.custom.recyclerview.KRecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.SeekBar) bindings[1]
        );
        // Clears the binding tag on the container, which is slot 0 and the layout root, before
        // setRootTag attaches this binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; setFilterView sets no bit, so only this call marks
                // the binding as dirty.
                mDirtyFlags = 0x2L;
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
        // Id 5 casts to ImageFilterView, so a value of another type throws ClassCastException;
        // other ids return false.
        if (5 == variableId) {
            setFilterView((ImageFilterView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterView(@Nullable com.meldatro.apps.stamp.view.ImageFilterView FilterView) {
        this.filterView = FilterView;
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
