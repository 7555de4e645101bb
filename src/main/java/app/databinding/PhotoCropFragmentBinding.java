/*
 * Binds the photo-crop screen. Nine controls each get a click listener: the toolbar button, six
 * crop option layouts, undo and confirm. Every tap goes to PhotoCropFragment.onAspectOptionClicked
 * with the tapped view, which is how the options are told apart. Listeners are attached only when
 * the full-rebind bit 4 is set, as the constructor's invalidateAll ensures for the first pass.
 * setFragment sets bit 1 and requests a rebind. Because mFragment is read on each tap, a new
 * fragment takes effect without reattaching anything. setViewModel only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.crop.PhotoCropFragment;
import com.isseiaoki.simplecropview.CropImageView;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class PhotoCropFragmentBinding extends PhotoCropFragmentBindingBase
  implements BindingClickListener.ClickCallback
{

  public static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 4.
   */
  public long mDirtyFlags = -1L;
  /**
   * The constructor gives mCallback17 through mCallback25 the case numbers 1 through 9, in that
   * order.
   */
  public final View.OnClickListener mCallback17;
  public final View.OnClickListener mCallback18;
  public final View.OnClickListener mCallback19;
  public final View.OnClickListener mCallback20;
  public final View.OnClickListener mCallback21;
  public final View.OnClickListener mCallback22;
  public final View.OnClickListener mCallback23;
  public final View.OnClickListener mCallback24;
  public final View.OnClickListener mCallback25;

  // view ids mapped to their index in the bound views array
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // Indices 10 to 17 are found by these ids. Indices 0 to 9 come from binding tags, and those
    // are the views whose tags the constructor resets.
    localSparseIntArray.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.toolbar_title, 11);
    sViewsWithIds.put(R.id.cropImageView, 12);
    sViewsWithIds.put(R.id.bottomLayout, 13);
    sViewsWithIds.put(R.id.optionLayout, 14);
    sViewsWithIds.put(R.id.toolsLayout, 15);
    sViewsWithIds.put(R.id.shareButton, 16);
    sViewsWithIds.put(R.id.menuButton, 17);
  }

  public PhotoCropFragmentBinding(DataBindingComponent dataBindingComponent, View layoutRoot)
  {
    // Eighteen slots, indices 0 through 17, matching the eighteen views the base class keeps.
    this(dataBindingComponent, layoutRoot, ViewDataBinding.mapBindings(dataBindingComponent, layoutRoot, 18, null, sViewsWithIds));
  }

  public PhotoCropFragmentBinding(DataBindingComponent dataBindingComponent, View layoutRoot, Object[] boundViews)
  {
    // Arguments follow the base constructor's parameter order, not the array order. For example,
    // bottomLayout is index 13 and the root mainContentLayout is index 0.
    super(dataBindingComponent, layoutRoot, 0, (LinearLayout)boundViews[13], (RelativeLayout)boundViews[3], (RelativeLayout)boundViews[6], (RelativeLayout)boundViews[5], (RelativeLayout)boundViews[7], (RelativeLayout)boundViews[4], (RelativeLayout)boundViews[2], (CropImageView)boundViews[12], (LinearLayout)boundViews[15], (LinearLayout)boundViews[14], (ImageButton)boundViews[1], (RelativeLayout)boundViews[0], (AppCompatImageButton)boundViews[16], (RelativeLayout)boundViews[8], (CustomToolbar)boundViews[10], (TextView)boundViews[11], (AppCompatImageButton)boundViews[17], (RelativeLayout)boundViews[9]);
    this.ratioLayout.setTag(null);
    this.rotateLayout.setTag(null);
    this.flipLayout.setTag(null);
    this.freeCropLayout.setTag(null);
    this.fixedCropLayout.setTag(null);
    this.circleCropLayout.setTag(null);
    this.toolbarButton.setTag(null);
    this.mainContentLayout.setTag(null);
    this.undoButton.setTag(null);
    this.confirmButton.setTag(null);
    setRootTag(layoutRoot);
    // Case numbers seen by onClick, by the assignments in executeBindings: 1 toolbarButton, 2
    // circleCrop, 3 ratio, 4 fixedCrop, 5 flip, 6 rotate, 7 freeCrop, 8 undo, 9 confirm.
    this.mCallback25 = new BindingClickListener(this, 9);
    this.mCallback23 = new BindingClickListener(this, 7);
    this.mCallback20 = new BindingClickListener(this, 4);
    this.mCallback18 = new BindingClickListener(this, 2);
    this.mCallback24 = new BindingClickListener(this, 8);
    this.mCallback22 = new BindingClickListener(this, 6);
    this.mCallback21 = new BindingClickListener(this, 5);
    this.mCallback19 = new BindingClickListener(this, 3);
    this.mCallback17 = new BindingClickListener(this, 1);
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
      this.ratioLayout.setOnClickListener(this.mCallback19);
      this.rotateLayout.setOnClickListener(this.mCallback22);
      this.flipLayout.setOnClickListener(this.mCallback21);
      this.freeCropLayout.setOnClickListener(this.mCallback23);
      this.fixedCropLayout.setOnClickListener(this.mCallback20);
      this.circleCropLayout.setOnClickListener(this.mCallback18);
      this.toolbarButton.setOnClickListener(this.mCallback17);
      this.undoButton.setOnClickListener(this.mCallback24);
      this.confirmButton.setOnClickListener(this.mCallback25);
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
    // Nothing observable is registered (the base receives a count of 0), so there is never a
    // change to handle.
    return false;
  }

  @Override
  public void onClick(int clickSourceId, View clickedView)
  {
    // All nine cases make the same call with the tapped view, so clickSourceId only decides which
    // null check runs first. With mFragment null, control drops through each lower case to the
    // final check, and nothing is called. Unknown ids return immediately.
    switch (clickSourceId)
    {
    default:
      return;
    case 9:
      PhotoCropFragment localPhotoCropFragment9 = this.mFragment;
      if (localPhotoCropFragment9 != null)
      {
        localPhotoCropFragment9.onAspectOptionClicked(clickedView);
        return;
      }
    case 8:
      PhotoCropFragment localPhotoCropFragment8 = this.mFragment;
      if (localPhotoCropFragment8 != null)
      {
        localPhotoCropFragment8.onAspectOptionClicked(clickedView);
        return;
      }
    case 7:
      PhotoCropFragment localPhotoCropFragment7 = this.mFragment;
      if (localPhotoCropFragment7 != null)
      {
        localPhotoCropFragment7.onAspectOptionClicked(clickedView);
        return;
      }
    case 6:
      PhotoCropFragment localPhotoCropFragment6 = this.mFragment;
      if (localPhotoCropFragment6 != null)
      {
        localPhotoCropFragment6.onAspectOptionClicked(clickedView);
        return;
      }
    case 5:
      PhotoCropFragment localPhotoCropFragment5 = this.mFragment;
      if (localPhotoCropFragment5 != null)
      {
        localPhotoCropFragment5.onAspectOptionClicked(clickedView);
        return;
      }
    case 4:
      PhotoCropFragment localPhotoCropFragment4 = this.mFragment;
      if (localPhotoCropFragment4 != null)
      {
        localPhotoCropFragment4.onAspectOptionClicked(clickedView);
        return;
      }
    case 3:
      PhotoCropFragment localPhotoCropFragment3 = this.mFragment;
      if (localPhotoCropFragment3 != null)
      {
        localPhotoCropFragment3.onAspectOptionClicked(clickedView);
        return;
      }
    case 2:
      PhotoCropFragment localPhotoCropFragment2 = this.mFragment;
      if (localPhotoCropFragment2 != null)
      {
        localPhotoCropFragment2.onAspectOptionClicked(clickedView);
        return;
      }
    case 1:
    }
    PhotoCropFragment localPhotoCropFragment1 = this.mFragment;
    if (localPhotoCropFragment1 != null)
      localPhotoCropFragment1.onAspectOptionClicked(clickedView);
  }

  @Override
  public boolean setVariable(int bindingVariableId, Object variableValue)
  {
    // Unknown ids return false, so the caller knows the variable is not part of this layout.
    if (3 == bindingVariableId)
    {
      setFragment((PhotoCropFragment)variableValue);
      return true;
    }
    if (7 == bindingVariableId)
    {
      setViewModel((EditorViewModel)variableValue);
      return true;
    }
    return false;
  }

  public void setFragment(PhotoCropFragment newFragment)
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
