/*
 * Binds the image filter layout and wires the close button to the fragment's onViewClick.
 * mapBindings locates the views once, and they are handed to the abstract parent. Setters and
 * invalidateAll set bits in mDirtyFlags under the object lock, and executeBindings reads and
 * clears them. The click listener is attached only on the pass that follows invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.stamp.ui.main.filter.ImageFilterFragment;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class ImageFilterFragmentBinding extends ImageFilterEditorBinding implements BindingClickListener.ClickCallback {

    /**
     * Fills slots 2 to 9 of the bindings array by view id. The root and the close button take
     * slots 0 and 1 without this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362510, 2);
        sViewsWithIds.put(2131362511, 3);
        sViewsWithIds.put(2131362050, 4);
        sViewsWithIds.put(2131362053, 5);
        sViewsWithIds.put(2131362442, 6);
        sViewsWithIds.put(2131362504, 7);
        sViewsWithIds.put(2131362151, 8);
        sViewsWithIds.put(2131362126, 9);
    }
    /**
     * Bit 0x1 marks a new fragment and bit 0x8 a full rebind. The all-ones start value lasts only
     * until invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public final android.view.View.OnClickListener closeClickListener;

    public ImageFilterFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public ImageFilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (org.wysaid.view.ImageGLSurfaceView) bindings[5]
            , (com.meldatro.apps.stamp.view.ImageFilterView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.meldatro.apps.stamp.view.TimestampView) bindings[7]
            , (com.meldatro.apps.stamp.custom.toolbar.CustomToolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout, which has no field in the parent, so this class keeps
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view already sits in its slot, so the tag used to find it is cleared.
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        closeClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids other than 3, 5 and 7 return false and store nothing. A value of the wrong class
        // throws ClassCastException from the cast, while null is accepted.
        if (3 == variableId) {
            setFragment((com.meldatro.apps.stamp.ui.main.filter.ImageFilterFragment) variable);
        }
        else if (5 == variableId) {
            setFilterView((com.meldatro.apps.stamp.view.ImageFilterView) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ImageFilterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the reference, with no dirty bit and no rebind, so executeBindings does not
     * react to it. setViewModel below behaves the same way.
     */
    public void setFilterView(@Nullable com.meldatro.apps.stamp.view.ImageFilterView FilterView) {
        this.mFilterView = FilterView;
    }
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x8, so the listener is attached and the
        // flags drop to 0. A later setFragment sets 0x1, and since 0x1 & 0x8 is 0 that pass
        // changes nothing.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(this.closeClickListener);
        }
    }

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // The fragment is read at click time, so a new fragment needs no new listener. With none
        // set, the click is dropped.
        com.meldatro.apps.stamp.ui.main.filter.ImageFilterFragment fragment = mFragment;
        if (fragment != null) {
            fragment.onViewClick(callbackArg_0);
        }
    }
}
