package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.photo.PhotoFragment;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

/**
 * Binding for the photo fragment. Both buttons forward clicks to the fragment's onClick with the
 * clicked view.
 */
public class PhotoFragmentBinding extends PhotoFragmentBindingBase
  implements BindingClickListener.ClickCallback
{

  /**
   * Slots 0 to 2 are tagged views (root, select button, back button). Slots 3 to 5 come from these
   * ids.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit 1 marks a new fragment and bit 4 a full rebind. The constructor's invalidateAll replaces
   * the initial -1.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener mCallback15;
  public final View.OnClickListener mCallback16;

  // view ids mapped to their index in the bound views array
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.toolbar_title, 5);
  }

  public PhotoFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, null, sViewsWithIds));
  }

  public PhotoFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The back button is slot 2 and the select button slot 1. Argument order follows the base
    // constructor.
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageButton)paramArrayOfObject[2], (RecyclerView)paramArrayOfObject[3], (RelativeLayout)paramArrayOfObject[0], (AppCompatImageButton)paramArrayOfObject[1], (CustomToolbar)paramArrayOfObject[4], (TextView)paramArrayOfObject[5]);
    this.backButton.setTag(null);
    this.mainContentLayout.setTag(null);
    this.selectButton.setTag(null);
    setRootTag(paramView);
    // The select button gets id 1 and the back button id 2. Both ids end in the same fragment
    // call.
    this.mCallback15 = new BindingClickListener(this, 1);
    this.mCallback16 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      // Flags are read and cleared under the lock, so a flag set during binding schedules another
      // pass.
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // listeners are bound only on a full rebind
    if ((l1 & 4L) != 0L)
    {
      this.backButton.setOnClickListener(this.mCallback16);
      this.selectButton.setOnClickListener(this.mCallback15);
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
    // A null fragment at id 2 falls through to the id 1 path. That path reads the same null field
    // and does nothing.
    switch (paramInt)
    {
    default:
      return;
    case 2:
      PhotoFragment localPhotoFragment2 = this.mFragment;
      if (localPhotoFragment2 != null)
      {
        localPhotoFragment2.onClick(paramView);
        return;
      }
    case 1:
    }
    PhotoFragment localPhotoFragment1 = this.mFragment;
    if (localPhotoFragment1 != null)
      localPhotoFragment1.onClick(paramView);
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (3 == paramInt)
    {
      setFragment((PhotoFragment)paramObject);
      return true;
    }
    if (7 == paramInt)
    {
      setViewModel((EditorViewModel)paramObject);
      return true;
    }
    return false;
  }

  public void setFragment(PhotoFragment paramPhotoFragment)
  {
    // The fragment is read on each click, so replacing it needs no new listener. The rebind with
    // only bit 1 set changes no views.
    this.mFragment = paramPhotoFragment;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setViewModel(EditorViewModel paramEditorViewModel)
  {
    // Only stores the reference, with no dirty bit and no rebind.
    this.mViewModel = paramEditorViewModel;
  }
}
