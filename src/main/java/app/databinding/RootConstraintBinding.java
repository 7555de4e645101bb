/*
 * Binds a layout whose only mapped view is its root ConstraintLayout. Construction maps that view,
 * clears its tag, attaches the binding to the root and calls invalidateAll. setVariable and the
 * setters only store timestampItem and presenter, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public class RootConstraintBinding extends ConstraintBaseBinding {
	
	/**
	 * Left null, so mapBindings has no id-to-slot map and fills its slots from tagged views only.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = null;
	}
	
	/**
	 * Every bit starts set; the constructor's invalidateAll replaces the value with 4 before any
	 * rebind pass.
	 */
	public long mDirtyFlags = -1L;
	
	/**
	 * mapBindings returns a one-slot array, and the other constructor casts slot 0 to the root
	 * layout.
	 */
	public RootConstraintBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent,
			 root,
			 mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
	}
	
	public RootConstraintBinding(final DataBindingComponent bindingComponent,
								 final View root,
								 final Object[] bindings) {
		super(bindingComponent,
			  root,
			  0,
			  (ConstraintLayout) bindings[0]);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sets bit 0x4, so hasPendingBindings reports pending work until executeBindings clears it.
	 */
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
		}
		requestRebind();
	}
	
	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
	
	/**
	 * Id 4 must be a MultiImageInfoData and id 5 a TimestampStyleView, or the cast throws. Other ids
	 * return false.
	 */
	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		if (4 == variableId) {
			setTimestampItem((MultiImageInfoData) variable);
		} else if (5 == variableId) {
			setPresenter((TimestampStyleView) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	/**
	 * Stores the item without raising a dirty bit or requesting a rebind.
	 */
	public void setTimestampItem(@Nullable final MultiImageInfoData TimestampItem) {
		
		this.timestampItem = TimestampItem;
	}
	
	public void setPresenter(@Nullable final TimestampStyleView Presenter) {
		
		this.presenter = Presenter;
	}
	
	/**
	 * Clearing the flags under the lock makes hasPendingBindings false until invalidateAll sets
	 * bit 0x4 again.
	 */
	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
