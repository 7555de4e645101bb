/*
 * Binds a grid item that shows an ImageItem's image and, when the root layout is tapped, calls
 * openMainFragment on the MainMenuViewHolder presenter. Each setter stores its variable, sets a
 * bit (1 for the item, 2 for the presenter) and requests a rebind. executeBindings takes and
 * clears the bits under the lock. It reloads the image on bit 1 or 4, and attaches the click
 * listener only on the full-rebind bit 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.R;

import common.utils.BindingUtils;

import callback.BindingClickListener;
import app.stamp.timestamp.MainMenuViewHolder;
import model.ImageItem;

public class ImageItemBinding extends ImageItemBindingBase
  implements BindingClickListener.ClickCallback
{

  public static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 4.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener mCallback1;

  // view ids mapped to their index in the bound views array
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // layoutView, at index 2, is found by this id rather than by a binding tag, and the
    // constructor leaves its tag alone.
    localSparseIntArray.put(R.id.button_photo, 2);
  }

  public ImageItemBinding(DataBindingComponent dataBindingComponent, View layoutRoot)
  {
    // Three slots: the root at 0, the image at 1 and the id-mapped layout at 2.
    this(dataBindingComponent, layoutRoot, ViewDataBinding.mapBindings(dataBindingComponent, layoutRoot, 3, null, sViewsWithIds));
  }

  public ImageItemBinding(DataBindingComponent dataBindingComponent, View layoutRoot, Object[] boundViews)
  {
    super(dataBindingComponent, layoutRoot, 0, (AppCompatImageView)boundViews[1], (ConstraintLayout)boundViews[2], (ConstraintLayout)boundViews[0]);
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(layoutRoot);
    // The only listener. Its taps reach onClick below regardless of the number passed here.
    this.mCallback1 = new BindingClickListener(this, 1);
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
    ImageItem localImageItem = this.mImageItem;
    // Example: after setPresenter alone the bits are 2, and 2 & 5 = 0, so the image is not
    // reloaded.
    long imageItemChanged = dirtyBits & 5L;
    if (imageItemChanged != 0L)
      BindingUtils.loadImageUri(this.imageView, localImageItem);
    if ((dirtyBits & 4L) != 0L)
      this.rootLayout.setOnClickListener(this.mCallback1);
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
    return false;
  }

  @Override
  public void onClick(int clickSourceId, View clickedView)
  {
    // The presenter is read on each tap, so setting it needs no listener rebinding. With none set,
    // the tap does nothing.
    MainMenuViewHolder localMainMenuViewHolder = this.mPresenter;
    if (localMainMenuViewHolder != null)
    {
      localMainMenuViewHolder.openMainFragment(clickedView);
      return;
    }
  }

  @Override
  public boolean setVariable(int bindingVariableId, Object variableValue)
  {
    // Unknown ids return false, so the caller knows the variable is not part of this layout.
    if (4 == bindingVariableId)
    {
      setImageItem((ImageItem)variableValue);
      return true;
    }
    if (6 == bindingVariableId)
    {
      setPresenter((MainMenuViewHolder)variableValue);
      return true;
    }
    return false;
  }

  public void setImageItem(ImageItem newImageItem)
  {
    this.mImageItem = newImageItem;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setPresenter(MainMenuViewHolder newPresenter)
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
}
