/*
 * Holds the four views of a filter item row and the three variables that the FilterItemBinding
 * subclass reads. The constructor keeps the views handed over by the subclass, which takes them
 * from the array built by mapBindings. The variable fields stay null until their setters run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.data.ImageFilterData;

import app.stamp.timestamp.ImageFilterViewHolder;
import viewmodel.EditorViewModel;

public abstract class FilterItemBindingBase extends ViewDataBinding
{

  public final RelativeLayout mainContentLayout;

  public final LinearLayout itemLayout;

  public final TextView filterNameText;

  public final AppCompatImageView mainImageView;

  /**
   * Read by executeBindings. While it is null, the resource name and the name text both stay null.
   */
  public ImageFilterData mFilterData;

  /**
   * Read on each tap by onClick. While it is null, taps do nothing.
   */
  public ImageFilterViewHolder mPresenter;

  public EditorViewModel mViewModel;

  public FilterItemBindingBase(Object dataBindingComponent, View layoutRoot, int observedFieldCount, RelativeLayout mainContentLayout, AppCompatImageView mainImageView, TextView filterNameText, LinearLayout itemLayout)
  {
    super(dataBindingComponent, layoutRoot, observedFieldCount);
    this.mainContentLayout = mainContentLayout;
    this.mainImageView = mainImageView;
    this.filterNameText = filterNameText;
    this.itemLayout = itemLayout;
  }
}
