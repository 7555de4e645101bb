/*
 * Base for a binding with two shadow TextViews over a ConstraintLayout, plus the timestampItem and
 * presenter variables. The constructor stores the three views once; the variables stay null until
 * a subclass setter stores them.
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

public abstract class ShadowTextBaseBinding extends ViewDataBinding {

	
	// variables
	@Nullable
	public MultiImageInfoData timestampItem;
	@Nullable
	public TimestampStyleView presenter;
	@Nullable
	public final TextView firstShadowView;
	@NonNull
	public final ConstraintLayout rootLayout;
	@Nullable
	public final TextView secondShadowView;

	/**
	 * Parameters run first shadow, root layout, second shadow; ShadowTextBinding passes bindings
	 * slots 2, 0 and 1 to them.
	 */
	public ShadowTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			@Nullable TextView firstShadowView, @Nullable ConstraintLayout rootLayout, @Nullable TextView secondShadowView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstShadowView = firstShadowView;
		this.rootLayout = rootLayout;
		this.secondShadowView = secondShadowView;
	}
}
