package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.timestamp.TimestampFragment;
import com.meldatro.apps.stamp.view.TimestampMenuView;
import com.meldatro.apps.stamp.view.TimestampView;

import callback.BindingClickListener;
import common.utils.BindingUtils;
import viewmodel.EditorViewModel;

/**
 * Binds the timestamp screen: the save button's click goes to the fragment's onSaveClick, and the
 * view model is handed to the timestamp menu.
 */
public class FragmentTimestampBindingImpl extends FragmentTimestampBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the save button, both found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.photoImageView, 4);
        sViewsWithIds.put(R.id.stickerImageView, 5);
        sViewsWithIds.put(R.id.timestampView, 6);
        sViewsWithIds.put(R.id.timestampMenuView, 7);
    }
    // views
    @NonNull
    public final AppCompatImageButton mboundView1;
    // listeners
    public final View.OnClickListener mCallback1;
    /**
     * Dirty bits: 0x1 fragment, 0x2 view model, 0x4 full rebind.
     */
    public long mDirtyFlags = -1L;

    public FragmentTimestampBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public FragmentTimestampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (CustomToolbar) bindings[2]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (TimestampView) bindings[6]
            , (TimestampMenuView) bindings[7]
            );
        this.mboundView1 = (AppCompatImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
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
        if (3 == variableId) {
            setFragment((TimestampFragment) variable);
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
     * The fragment is read at click time, so a new fragment needs no new listener.
     */
    public void setFragment(@Nullable TimestampFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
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
        EditorViewModel viewModel = this.viewModel;
        // 0x6 is a new view model (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                BindingUtils.setMenuViewModel(this.timestampMenuView, viewModel);
        }
        // The listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A click before the fragment is set is dropped.
        TimestampFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onSaveClick(callbackArg_0);
        }
    }
}
