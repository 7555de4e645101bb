/*
 * Binds the photo screen's toolbar. The select and back buttons each get a click listener, and
 * either tap is passed to PhotoFragment.onClick with the tapped view. Listeners are attached only
 * when bit 4 is present, the full-rebind bit set by invalidateAll. setFragment sets bit 1 and
 * requests a rebind. The fragment is read on each tap, so replacing it needs no reattachment.
 * setViewModel only stores its value.
 */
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

public class PhotoFragmentBinding extends PhotoFragmentBindingBase
  implements BindingClickListener.ClickCallback
{

  public static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set until invalidateAll replaces the value with 4 in the constructor.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener mCallback15;
  public final View.OnClickListener mCallback16;

  // view ids mapped to their index in the bound views array
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // Indices 3 to 5 are located by these ids. Indices 0 to 2 come from binding tags, and only
    // those three have their tags reset in the constructor.
    localSparseIntArray.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.toolbar_title, 5);
  }

  public PhotoFragmentBinding(DataBindingComponent dataBindingComponent, View layoutRoot)
  {
    // Six slots, indices 0 through 5.
    this(dataBindingComponent, layoutRoot, ViewDataBinding.mapBindings(dataBindingComponent, layoutRoot, 6, null, sViewsWithIds));
  }

  public PhotoFragmentBinding(DataBindingComponent dataBindingComponent, View layoutRoot, Object[] boundViews)
  {
    super(dataBindingComponent, layoutRoot, 0, (AppCompatImageButton)boundViews[2], (RecyclerView)boundViews[3], (RelativeLayout)boundViews[0], (AppCompatImageButton)boundViews[1], (CustomToolbar)boundViews[4], (TextView)boundViews[5]);
    this.backButton.setTag(null);
    this.mainContentLayout.setTag(null);
    this.selectButton.setTag(null);
    setRootTag(layoutRoot);
    // Case 1 is the select button and case 2 the back button, per the assignments in
    // executeBindings.
    this.mCallback15 = new BindingClickListener(this, 1);
    this.mCallback16 = new BindingClickListener(this, 2);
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
    // listeners are bound only on a full rebind
    if ((dirtyBits & 4L) != 0L)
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
    // No observable fields are registered (the base receives a count of 0), so this always returns
    // false.
    return false;
  }

  @Override
  public void onClick(int clickSourceId, View clickedView)
  {
    // Both cases call the same method. With mFragment null, case 2 drops through to the final
    // check, which also finds null, so nothing is called. Other ids return at once.
    switch (clickSourceId)
    {
    default:
      return;
    case 2:
      PhotoFragment localPhotoFragment2 = this.mFragment;
      if (localPhotoFragment2 != null)
      {
        localPhotoFragment2.onClick(clickedView);
        return;
      }
    case 1:
    }
    PhotoFragment localPhotoFragment1 = this.mFragment;
    if (localPhotoFragment1 != null)
      localPhotoFragment1.onClick(clickedView);
  }

  @Override
  public boolean setVariable(int bindingVariableId, Object variableValue)
  {
    // Unknown ids return false, so the caller knows the variable is not in this layout.
    if (3 == bindingVariableId)
    {
      setFragment((PhotoFragment)variableValue);
      return true;
    }
    if (7 == bindingVariableId)
    {
      setViewModel((EditorViewModel)variableValue);
      return true;
    }
    return false;
  }

  public void setFragment(PhotoFragment newFragment)
  {
    this.mFragment = newFragment;
    synchronized (this)
    {
      // executeBindings never tests bit 1. It only keeps hasPendingBindings true until the next
      // pass.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setViewModel(EditorViewModel newViewModel)
  {
    // Stores only. No bit is set and no rebind is requested.
    this.mViewModel = newViewModel;
  }
}
