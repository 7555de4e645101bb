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

/**
 * Binding for a gesture image entry. It loads the item's image and has no click handling.
 */
public class GestureImageBindingImpl extends GestureImageBinding
{

  /**
   * Null because both views are found by their tags. There are 2 slots: the root layout at 0 and
   * the image at 1.
   */
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;

  public GestureImageBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, null, sViewsWithIds));
  }

  public GestureImageBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (GestureImageView)paramArrayOfObject[1], (RelativeLayout)paramArrayOfObject[0]);
    this.imageView.setTag(null);
    this.container.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ImageItem localImageItem = this.model;
    // Mask 5 means bit 1 (new item) or bit 4 (full rebind). The image loader therefore also runs
    // on the first pass, even with no item set.
    long l2 = l1 & 5L;
    if (l2 != 0L)
      BindingUtils.loadImageUri(this.imageView, localImageItem);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean bool = this.mDirtyFlags != 0L;
      return bool;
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
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (4 == paramInt)
    {
      setImageItem((ImageItem)paramObject);
      return true;
    }
    if (6 == paramInt)
    {
      setPresenter((OptionViewHolder)paramObject);
      return true;
    }
    return false;
  }

  /**
   * Bit 1 marks only the image load as stale.
   */
  public void setImageItem(ImageItem paramImageItem)
  {
    this.model = paramImageItem;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setPresenter(OptionViewHolder paramOptionViewHolder)
  {
    // Stored without a dirty bit or a rebind, since executeBindings never reads it.
    this.viewModel = paramOptionViewHolder;
  }
}
