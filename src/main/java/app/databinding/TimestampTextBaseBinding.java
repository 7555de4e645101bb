/*
 * Base for a binding with a time TextView and a shadow TextView over a ConstraintLayout, plus the
 * timestampItem and presenter variables; the views are final and stored once in the constructor.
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

public abstract class TimestampTextBaseBinding extends ViewDataBinding {

	
	// variables
	@Nullable
	public MultiImageInfoData timestampItem;
	@Nullable
	public TimestampStyleView presenter;
	@NonNull
	public final ConstraintLayout rootLayout;
	@Nullable
	public final TextView shadowView;
	@Nullable
	public final TextView timeView;

	/**
	 * Parameters run time view, root layout, shadow view; TimestampShadowBinding passes bindings
	 * slots 1, 0 and 2 to them.
	 */
	public TimestampTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			@Nullable TextView timeView, @Nullable ConstraintLayout rootLayout, @Nullable TextView shadowView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.timeView = timeView;
		this.rootLayout = rootLayout;
		this.shadowView = shadowView;
	}
}
