/*
 * Base for a binding with one time TextView in a ConstraintLayout, plus the timestampItem and
 * presenter variables; the two views are final, non-null and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public abstract class TimeLabelThirdBaseBinding extends ViewDataBinding {

	
	// variables
	@Nullable
	public MultiImageInfoData timestampItem;
	@Nullable
	public TimestampStyleView presenter;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final TextView timeLabel;

	/**
	 * Root layout first, label second, matching slots 0 and 1 that TimeLabelThirdBinding passes
	 * in.
	 */
	public TimeLabelThirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout rootLayout, TextView timeLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.timeLabel = timeLabel;
	}
}
