/*
 * Base for a binding over an icon, a time text, a title text and their ConstraintLayout, with the
 * timestampItem and presenter variables beside them. Each view field is final and nullable and is
 * set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public abstract class ItemTimestampBaseBinding extends ViewDataBinding {


	// variables
	@Nullable
	public MultiImageInfoData timestampItem;
	@Nullable
	public TimestampStyleView presenter;
	@Nullable
	public final AppCompatImageView iconView;
	@Nullable
	public final ConstraintLayout rootLayout;
	@Nullable
	public final TextView timeView;
	@Nullable
	public final TextView titleView;


	/**
	 * The parameter order (time, icon, root layout, title) differs from the field order, so
	 * callers must follow the signature.
	 */
	public ItemTimestampBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
									@Nullable TextView timeView, @Nullable AppCompatImageView iconView,
									@Nullable ConstraintLayout rootLayout, @Nullable TextView titleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.rootLayout = rootLayout;
		this.timeView = timeView;
        this.titleView = titleView;
	}
}
