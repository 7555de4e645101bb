/*
 * Binds the main activity layout, whose root, toolbar, fragment container and content layout are
 * handed to MainBaseBinding by index. No view takes a bound value: executeBindings only clears the
 * dirty word, and the activity and view model setters just store their values. The usual
 * dirty-flag steps are still kept, so hasPendingBindings reports a pending bind from construction
 * until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.meldatro.apps.stamp.ui.main.main.MainActivity;

import viewmodel.EditorViewModel;

public class MainActivityBinding extends MainBaseBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Indices 1 to 3 come from this id table; index 0, the root, is found without it.
        sViewIds.put(2131361871, 3);
        sViewIds.put(2131362254, 2);
        sViewIds.put(2131362510, 1);
    }

    public long mDirtyFlags = -1;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, indices 0 to 3, and the next constructor casts every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (FragmentContainerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[1]
        );

        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty word so the first executeBindings has something to clear.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound from variables here; only the pending flags are cleared.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets 0x4 only so that hasPendingBindings reports true until the next executeBindings clears
     * it.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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

    /**
     * The activity goes into the base-class field mainActivity; no rebind is requested because no
     * view reads it.
     */
    public void setActivity(MainActivity activity) {
        mainActivity = activity;
    }

    public void setViewModel(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Uses the same ids as the settings binding, 1 for the activity and 7 for the view model;
        // any other id returns false.
        switch(variableId) {
            case 1 :
                setActivity((MainActivity) variable);
                return true;
            case 7 :
                setViewModel((EditorViewModel) variable);
                return true;
        }
        return false;
    }

}
