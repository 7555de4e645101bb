/*
 * Binds a time TextView inside a ConstraintLayout and styles it from stored preferences.
 * Construction maps two views, clears their tags, attaches the binding to the root and calls
 * invalidateAll, which sets bit 0x4. executeBindings takes and clears the bits and, on a 0x4 pass,
 * applies a black or transparent shadow and a text color to timeLabel. The timestampItem and
 * presenter variables are only stored.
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

public class TimeLabelSecondBinding extends TimeLabelSecondBaseBinding {
	
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = null;
	}
	
	/**
	 * -1 sets every bit until the constructor's invalidateAll overwrites the value with 4.
	 */
	public long mDirtyFlags = -1L;
	
	/**
	 * mapBindings builds a two-slot array, root layout at 0 and label at 1, and the other
	 * constructor casts each slot to its type.
	 */
	public TimeLabelSecondBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent,
			 root,
			 mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}
	
	public TimeLabelSecondBinding(final DataBindingComponent bindingComponent,
								  final View root,
								  final Object[] bindings) {
		super(bindingComponent,
			  root,
			  0,
			  (ConstraintLayout) bindings[0],
			  (TextView) bindings[1]);
		this.rootLayout.setTag(null);
		this.timeLabel.setTag(null);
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
	 * Replaces pending bits with 4 rather than adding to them, then schedules a rebind after
	 * leaving the lock.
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
	
	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// Id 4 must be a MultiImageInfoData and id 5 a TimestampStyleView, or the cast throws. The
		// setters only store and raise no dirty bit.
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
		// The bits are read and reset in one locked step, so the label work below runs unlocked
		// and a concurrent invalidateAll is kept for the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// the shadow preference selects which dependent flag is raised
			dirtyFlags |= AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true) ? 0x10L : 0x8L;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// For example, a true TIMESTAMP_TIME_SHADOW reading resolves android.R.color.black
			// through the label's context and passes it to setTextShadow. TIMESTAMP_COLOR is read
			// with -1 as the default argument.
			BindingUtils.setTextShadow(this.timeLabel, getColorFromResource(this.timeLabel,
					AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true)
							? android.R.color.black : android.R.color.transparent));
			BindingUtils.setTextColorValue(this.timeLabel, AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1));
		}
	}
}
