/*
 * Binds one filter item row. It shows a drawable looked up from the filter data's resource name,
 * shows the filter's name, and sends taps on the main content layout to the presenter's
 * onItemClick. Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, and updates only the views
 * whose bits are set. Bit 1 marks filter data, bit 2 the presenter and bit 8 a full rebind. The
 * presenter is read at click time, so its bit causes no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meldatro.apps.stamp.data.ImageFilterData;

import common.utils.AppUtils;
import common.utils.BindingUtils;

import callback.BindingClickListener;
import app.stamp.timestamp.ImageFilterViewHolder;
import viewmodel.EditorViewModel;

public class FilterItemBinding extends FilterItemBindingBase
  implements BindingClickListener.ClickCallback
{

  /**
   * Null because all four bound views are located through their binding tags, not by id.
   */
  public static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 8 before any
   * binding runs.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener mCallback26;

  public FilterItemBinding(DataBindingComponent dataBindingComponent, View layoutRoot)
  {
    // Four views are mapped into an array indexed by tag number, with the root LinearLayout at
    // index 0.
    this(dataBindingComponent, layoutRoot, ViewDataBinding.mapBindings(dataBindingComponent, layoutRoot, 4, null, sViewsWithIds));
  }

  public FilterItemBinding(DataBindingComponent dataBindingComponent, View layoutRoot, Object[] boundViews)
  {
    super(dataBindingComponent, layoutRoot, 0, (RelativeLayout)boundViews[1], (AppCompatImageView)boundViews[2], (TextView)boundViews[3], (LinearLayout)boundViews[0]);
    // The layout's binding tags are needed only for mapping, so each bound view's tag is reset to
    // null afterwards.
    this.mainContentLayout.setTag(null);
    this.mainImageView.setTag(null);
    this.filterNameText.setTag(null);
    this.itemLayout.setTag(null);
    setRootTag(layoutRoot);
    // This single listener sends every tap on mainContentLayout to onClick below.
    this.mCallback26 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long dirtyBits;
    synchronized (this)
    {
      dirtyBits = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ImageFilterData localImageFilterData = this.mFilterData;
    // Example: after setFilterData alone the bits are 1, and 1 & 9 = 1, so the image and text are
    // rebound. After invalidateAll they are 8, and 8 & 9 = 8, so they are rebound too.
    long filterDataChanged = dirtyBits & 9L;
    String filterResourceName = null;
    String name;
    int filterDrawableId;
    if (filterDataChanged != 0L)
    {
      // With no filter data, both strings stay null. getDrawableId is still called with the null
      // name, and the text is set to null.
      if (localImageFilterData != null)
      {
        filterResourceName = localImageFilterData.getResourceName();
        name = localImageFilterData.getName();
      }
      else
      {
        name = null;
      }
      filterDrawableId = AppUtils.getDrawableId(getRoot().getContext(), filterResourceName);
    }
    else
    {
      // This value is never used, because the image and text are bound only when filterDataChanged
      // is nonzero.
      filterDrawableId = 0;
      name = null;
    }
    // The listener needs attaching only on a full rebind. Bits 1 and 2 alone leave the existing
    // listener in place.
    if ((dirtyBits & 8L) != 0L)
      this.mainContentLayout.setOnClickListener(this.mCallback26);
    if (filterDataChanged != 0L)
    {
      BindingUtils.loadImageResource(this.mainImageView, filterDrawableId);
      TextViewBindingAdapter.setText(this.filterNameText, name);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    // Any set bit counts as pending, including presenter bit 2, which executeBindings never tests.
    synchronized (this)
    {
      return this.mDirtyFlags != 0L;
    }
  }

  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, because bit 8 alone already makes executeBindings refresh every
      // view.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldIndex, Object changedObject, int propertyId)
  {
    // No observable fields are registered (the base receives a count of 0), so there are no field
    // changes to react to.
    return false;
  }

  @Override
  public void onClick(int clickSourceId, View clickedView)
  {
    // The presenter is read at click time, so one set after binding is used without a rebind. With
    // no presenter the tap is ignored. clickSourceId is not checked because only one listener
    // exists.
    ImageFilterViewHolder localImageFilterViewHolder = this.mPresenter;
    if (localImageFilterViewHolder != null)
    {
      localImageFilterViewHolder.onItemClick(clickedView);
      return;
    }
  }

  @Override
  public boolean setVariable(int bindingVariableId, Object variableValue)
  {
    // Unknown ids return false, so the caller knows the variable is not part of this layout.
    if (4 == bindingVariableId)
    {
      setFilterData((ImageFilterData)variableValue);
      return true;
    }
    if (6 == bindingVariableId)
    {
      setPresenter((ImageFilterViewHolder)variableValue);
      return true;
    }
    if (7 == bindingVariableId)
    {
      setViewModel((EditorViewModel)variableValue);
      return true;
    }
    return false;
  }

  public void setFilterData(ImageFilterData newFilterData)
  {
    this.mFilterData = newFilterData;
    synchronized (this)
    {
      // Bit 1 makes the next executeBindings reload both the image and the name text.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setPresenter(ImageFilterViewHolder newPresenter)
  {
    this.mPresenter = newPresenter;
    synchronized (this)
    {
      // executeBindings never tests bit 2. It only keeps hasPendingBindings true until the next
      // pass.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setViewModel(EditorViewModel newViewModel)
  {
    // Only stores the reference. No dirty bit is set and no rebind is requested.
    this.mViewModel = newViewModel;
  }
}
