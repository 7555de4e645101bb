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

/**
 * Binding for an image list entry. It loads the item's image and sends clicks on the root layout
 * to the presenter.
 */
public class ImageItemBinding extends ImageItemBindingBase
  implements BindingClickListener.ClickCallback
{

  /**
   * Slot 2 (layoutView) is found by this id. Slot 0 (root) and slot 1 (image) are tagged.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit 1 marks a new item, bit 2 a new presenter, and bit 4 a full rebind.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener mCallback1;

  // view ids mapped to their index in the bound views array
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.button_photo, 2);
  }

  public ImageItemBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, null, sViewsWithIds));
  }

  public ImageItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageView)paramArrayOfObject[1], (ConstraintLayout)paramArrayOfObject[2], (ConstraintLayout)paramArrayOfObject[0]);
    this.imageView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    this.mCallback1 = new BindingClickListener(this, 1);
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
    ImageItem localImageItem = this.mImageItem;
    // Mask 5 means the item changed or a full rebind. A presenter change (bit 2) alone reloads
    // nothing.
    long l2 = l1 & 5L;
    if (l2 != 0L)
      BindingUtils.loadImageUri(this.imageView, localImageItem);
    // The listener is set once and reads the presenter at click time. A later presenter therefore
    // needs no new listener.
    if ((l1 & 4L) != 0L)
      this.rootLayout.setOnClickListener(this.mCallback1);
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
  public void onClick(int paramInt, View paramView)
  {
    // With no presenter, the click is dropped.
    MainMenuViewHolder localMainMenuViewHolder = this.mPresenter;
    if (localMainMenuViewHolder != null)
    {
      localMainMenuViewHolder.openMainFragment(paramView);
      return;
    }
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
      setPresenter((MainMenuViewHolder)paramObject);
      return true;
    }
    return false;
  }

  public void setImageItem(ImageItem paramImageItem)
  {
    this.mImageItem = paramImageItem;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * No step of executeBindings depends on bit 2 alone, so this rebind changes no views.
   */
  public void setPresenter(MainMenuViewHolder paramMainMenuViewHolder)
  {
    this.mPresenter = paramMainMenuViewHolder;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
}
