/*
 * Holds the six views of the photo screen and its two variables. PhotoFragmentBinding fills in the
 * views from its mapped view array and reads the fragment variable on each click.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.photo.PhotoFragment;

import viewmodel.EditorViewModel;

public abstract class PhotoFragmentBindingBase extends ViewDataBinding
{

  /**
   * backButton and selectButton are the only views that the subclass gives click listeners.
   */
  public final AppCompatImageButton backButton;

  /**
   * Located by id through the subclass's sViewsWithIds rather than by a binding tag.
   */
  public final RecyclerView recyclerView;

  public final RelativeLayout mainContentLayout;

  public final AppCompatImageButton selectButton;

  public final CustomToolbar toolbar;

  public final TextView toolbarTitle;

  /**
   * Read on each tap. While it is null, taps are ignored.
   */
  public PhotoFragment mFragment;

  public EditorViewModel mViewModel;

  /**
   * Stores each view as passed in. The subclass supplies them from its mapped array in this
   * parameter order.
   */
  public PhotoFragmentBindingBase(Object dataBindingComponent, View layoutRoot, int observedFieldCount, AppCompatImageButton backButton, RecyclerView recyclerView, RelativeLayout mainContentLayout, AppCompatImageButton selectButton, CustomToolbar toolbar, TextView toolbarTitle)
  {
    super(dataBindingComponent, layoutRoot, observedFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.mainContentLayout = mainContentLayout;
    this.selectButton = selectButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
