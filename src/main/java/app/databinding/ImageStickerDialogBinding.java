/*
 * Binds a sticker dialog layout with a tab bar, toolbar and view pager, and forwards clicks on the
 * divider view to the dialog fragment's onViewClick. mapBindings finds the views once and casts
 * them into the parent's constructor. Setters record the fragment and view model in parent fields.
 * mDirtyFlags, guarded by the object lock, tells executeBindings what to redo.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.stamp.ui.main.sticker.ImageStickerDialogFragment;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class ImageStickerDialogBinding extends ContentMainBinding implements BindingClickListener.ClickCallback {

    /**
     * Supplies slots 2 to 4 by view id. Slots 0 and 1 are filled without this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362510, 2);
        sViewsWithIds.put(2131362441, 3);
        sViewsWithIds.put(2131362543, 4);
    }
    /**
     * Bit 0x1 marks a new fragment and 0x4 a full rebind. The all-ones start value lasts only
     * until invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener dividerClickListener;

    public ImageStickerDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ImageStickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ContentMainBinding's parameter order, not slot order. Each index of the
        // five-slot array must hold a view of the type it is cast to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.meldatro.apps.stamp.custom.toolbar.CustomToolbar) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.dividerView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        dividerClickListener = new BindingClickListener(this, 1);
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
        // Returns true only for ids 3 and 7. Any other id returns false without storing the value.
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((com.meldatro.apps.stamp.ui.main.sticker.ImageStickerDialogFragment) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ImageStickerDialogFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // onClick reads fragment at click time, so a new fragment takes effect without
            // installing a new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the view model without setting a dirty bit or asking for a rebind, so executeBindings
     * never uses it.
     */
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.viewModel = ViewModel;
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
        // Only the 0x4 bit installs the listener. After setFragment the flags are 0x1, so that
        // pass clears them and returns without touching the view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.dividerView.setOnClickListener(this.dividerClickListener);
        }
    }

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // A null fragment drops the click. The id is not checked, since this binding creates a
        // single listener.
        com.meldatro.apps.stamp.ui.main.sticker.ImageStickerDialogFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onViewClick(callbackArg_0);
        }
    }
}
