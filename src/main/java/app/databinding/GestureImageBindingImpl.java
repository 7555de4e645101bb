/*
 * Binds a gesture-enabled image view to an ImageItem, loading the item's image through
 * BindingUtils.loadImageUri whenever a new item or a full rebind is flagged. Bit 1 marks a new
 * item and bit 4 a full rebind. setImageItem raises bit 1 and requests a rebind, and
 * executeBindings takes and clears the bits under the lock. The presenter setter only stores its
 * value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;

import common.utils.BindingUtils;

import app.stamp.timestamp.OptionViewHolder;
import model.ImageItem;

public class GestureImageBindingImpl extends GestureImageBinding
{

  public static final SparseIntArray sViewsWithIds = null;
  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 4.
   */
  public long mDirtyFlags = -1L;

  public GestureImageBindingImpl(DataBindingComponent dataBindingComponent, View layoutRoot)
  {
    // Two slots: index 0 is the root container and index 1 the image view, both located by binding
    // tags.
    this(dataBindingComponent, layoutRoot, ViewDataBinding.mapBindings(dataBindingComponent, layoutRoot, 2, null, sViewsWithIds));
  }

  public GestureImageBindingImpl(DataBindingComponent dataBindingComponent, View layoutRoot, Object[] boundViews)
  {
    super(dataBindingComponent, layoutRoot, 0, (GestureImageView)boundViews[1], (RelativeLayout)boundViews[0]);
    this.imageView.setTag(null);
    this.container.setTag(null);
    setRootTag(layoutRoot);
    // Sets bit 4 so the first executeBindings loads the image even before any item is set.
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
    ImageItem localImageItem = this.model;
    // Example: bits 1 give 1 & 5 = 1, and bits 4 give 4 & 5 = 4. Either way the image call is
    // made, even when model is still null.
    long imageItemChanged = dirtyBits & 5L;
    if (imageItemChanged != 0L)
      BindingUtils.loadImageUri(this.imageView, localImageItem);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.mDirtyFlags != 0L;
    }
  }

  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldIndex, Object changedObject, int propertyId)
  {
    // Nothing observable is registered (the base receives a count of 0), so there is never a field
    // change to handle.
    return false;
  }

  @Override
  public boolean setVariable(int bindingVariableId, Object variableValue)
  {
    // Unknown ids return false, telling the caller this layout does not use the variable.
    if (4 == bindingVariableId)
    {
      setImageItem((ImageItem)variableValue);
      return true;
    }
    if (6 == bindingVariableId)
    {
      setPresenter((OptionViewHolder)variableValue);
      return true;
    }
    return false;
  }

  public void setImageItem(ImageItem newImageItem)
  {
    this.model = newImageItem;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setPresenter(OptionViewHolder newPresenter)
  {
    // Stores into viewModel without setting a bit, so no rebind follows.
    this.viewModel = newPresenter;
  }
}
