/*
 * Base for the main screen binding: it keeps the root RelativeLayout, fragment container, content
 * ConstraintLayout and toolbar as final non-null fields set once in the constructor. It also
 * exposes mainActivity and viewModel as assignable fields that start null.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.meldatro.apps.stamp.ui.main.main.MainActivity;

import androidx.databinding.ViewDataBinding;
import viewmodel.EditorViewModel;

public abstract class MainBaseBinding extends ViewDataBinding {

	
	// variables
	@Nullable
	public MainActivity mainActivity;
	@NonNull
	public final FragmentContainerView fragmentContainer;
	@Nullable
	public EditorViewModel viewModel;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final Toolbar toolbar;

	/**
	 * The four views arrive as root, fragment container, content layout and toolbar; each has a
	 * distinct type, so a misordered call fails to compile.
	 */
	public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RelativeLayout rootLayout, FragmentContainerView fragmentContainer, ConstraintLayout contentLayout,
			Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.fragmentContainer = fragmentContainer;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
	}
}
