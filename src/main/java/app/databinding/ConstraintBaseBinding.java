/*
 * Base for a binding whose layout maps one ConstraintLayout: it keeps that layout as a final field
 * beside two nullable variables, timestampItem and presenter, which RootConstraintBinding's
 * setters fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public abstract class ConstraintBaseBinding extends ViewDataBinding {


	// variables
	@Nullable
	public MultiImageInfoData timestampItem;
	@Nullable
	public TimestampStyleView presenter;
	@NonNull
	public final ConstraintLayout rootLayout;


	/**
	 * rootLayout is assigned only here, after ViewDataBinding has received the component, root and
	 * field count.
	 */
	public ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
	}
}
