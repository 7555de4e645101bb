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

/**
 * Binding for one filter entry. It shows the filter's image and name and sends clicks to the
 * holder.
 */
public class FilterItemBinding extends FilterItemBindingBase
  implements BindingClickListener.ClickCallback
{

  /**
   * Null because all four views are found by their tags. The root LinearLayout is slot 0.
   */
  public static final SparseIntArray sViewsWithIds = null;
  /**
   * Bit 1 marks new filter data, bit 2 a new presenter, and bit 8 a full rebind. Bit 4 is never
   * set in this class.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener mCallback26;

  public FilterItemBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
  }

  public FilterItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (RelativeLayout)paramArrayOfObject[1], (AppCompatImageView)paramArrayOfObject[2], (TextView)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[0]);
    this.mainContentLayout.setTag(null);
    this.mainImageView.setTag(null);
    this.mainContentView.setTag(null);
    this.mainContentText.setTag(null);
    setRootTag(paramView);
    this.mCallback26 = new BindingClickListener(this, 1);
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
    ImageFilterData localImageFilterData = this.mFilterData;
    // Mask 9 means the filter data changed or a full rebind.
    long l2 = l1 & 9L;
    String str = null;
    String name;
    int i;
    if (l2 != 0L)
    {
      // With no filter data, both strings stay null. getDrawableId is still called with the null
      // name, and the text is set to null.
      if (localImageFilterData != null)
      {
        str = localImageFilterData.getResourceName();
        name = localImageFilterData.getName();
      }
      else
      {
        name = null;
      }
      // The resource id is resolved from the root's context on each data change and is not cached.
      i = AppUtils.getDrawableId(getRoot().getContext(), str);
    }
    else
    {
      // This value is never used, because the image and text are bound only when l2 is nonzero.
      i = 0;
      name = null;
    }
    // The listener is set only on a full rebind and reads the presenter at click time.
    if ((l1 & 8L) != 0L)
      this.mainContentLayout.setOnClickListener(this.mCallback26);
    if (l2 != 0L)
    {
      BindingUtils.loadImageResource(this.mainImageView, i);
      TextViewBindingAdapter.setText(this.mainContentView, name);
    }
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
      // A full rebind is bit 8 here, since bits 1 and 2 mark variable changes.
      this.mDirtyFlags = 8L;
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
    ImageFilterViewHolder localImageFilterViewHolder = this.mPresenter;
    if (localImageFilterViewHolder != null)
    {
      localImageFilterViewHolder.onItemClick(paramView);
      return;
    }
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (4 == paramInt)
    {
      setFilterData((ImageFilterData)paramObject);
      return true;
    }
    if (6 == paramInt)
    {
      setPresenter((ImageFilterViewHolder)paramObject);
      return true;
    }
    if (7 == paramInt)
    {
      setViewModel((EditorViewModel)paramObject);
      return true;
    }
    return false;
  }

  public void setFilterData(ImageFilterData paramImageFilterData)
  {
    this.mFilterData = paramImageFilterData;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setPresenter(ImageFilterViewHolder paramImageFilterViewHolder)
  {
    this.mPresenter = paramImageFilterViewHolder;
    synchronized (this)
    {
      // Bit 2 triggers a rebind that changes no views. The click reads the presenter directly.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setViewModel(EditorViewModel paramEditorViewModel)
  {
    // Only stores the reference, with no dirty bit and no rebind.
    this.mViewModel = paramEditorViewModel;
  }
}
