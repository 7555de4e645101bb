/*
 * Binds two shadow TextViews inside a ConstraintLayout and styles both from stored preferences.
 * Construction maps three views, clears their tags, attaches the binding and calls invalidateAll,
 * which sets bit 0x4 and requests a rebind. executeBindings snapshots and clears the flags. When
 * 0x4 was set, it gives each view a shadow color and a text color; timestampItem and presenter are
 * stored but not read here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import common.utils.AppUtils;
import common.utils.BindingUtils;
import androidx.databinding.DataBindingComponent;
import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public class ShadowTextBinding extends ShadowTextBaseBinding {
	
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = null;
	}
	
	public long mDirtyFlags = -1L;
	
	/**
	 * The array has 3 slots: 0 holds the root layout, 1 the second shadow view and 2 the first.
	 */
	public ShadowTextBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent,
			 root,
			 mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}
	
	public ShadowTextBinding(final DataBindingComponent bindingComponent,
							 final View root,
							 final Object[] bindings) {
		super(bindingComponent,
			  root,
			  0,
			  (TextView) bindings[2],
			  (ConstraintLayout) bindings[0],
			  (TextView) bindings[1]);
		// All three mapped views are dereferenced here, so each slot must hold a view despite the
		// @Nullable field types.
		this.firstShadowView.setTag(null);
		this.rootLayout.setTag(null);
		this.secondShadowView.setTag(null);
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
	 * A value of the wrong type for id 4 or 5 throws ClassCastException, and any other id returns
	 * false. Neither setter marks anything dirty.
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
	
	public void setTimestampItem(@Nullable final MultiImageInfoData TimestampItem) {
		
		this.timestampItem = TimestampItem;
	}
	
	public void setPresenter(@Nullable final TimestampStyleView Presenter) {
		
		this.presenter = Presenter;
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing under the lock lets the view updates below run unlocked, while an
		// invalidateAll during them sets bits for a later pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// the shadow preference selects which dependent flags are raised
			dirtyFlags |= AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true) ? 0x50L : 0x28L;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// The shadow preference is read again for each view: true makes both shadows black,
			// false makes both transparent. Both views receive the same getIntPref result for
			// TIMESTAMP_COLOR, read with -1 as the default argument.
			BindingUtils.setTextShadow(this.firstShadowView,
					AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true)
							? getColorFromResource(this.firstShadowView, android.R.color.black)
							: getColorFromResource(this.firstShadowView, android.R.color.transparent));
			BindingUtils.setTextColorValue(this.firstShadowView, AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1));
			BindingUtils.setTextShadow(this.secondShadowView,
					AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true)
							? getColorFromResource(this.secondShadowView, android.R.color.black)
							: getColorFromResource(this.secondShadowView, android.R.color.transparent));
			BindingUtils.setTextColorValue(this.secondShadowView, AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1));
		}
	}
}
