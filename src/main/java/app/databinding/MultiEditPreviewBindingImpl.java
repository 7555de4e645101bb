/*
 * Binds the multi-edit preview screen. Six tool and apply controls each get a click listener, and
 * every tap is passed to the MultiEditPreviewFragment's onClick with the tapped view, which is
 * what tells the controls apart. The listeners are attached only when the full-rebind bit 4 is
 * set, which the constructor's invalidateAll ensures for the first pass. setFragment sets bit 1
 * and requests a rebind, but the fragment is read at click time, so no listener needs reattaching.
 * setViewModel only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.preview.MultiEditPreviewFragment;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class MultiEditPreviewBindingImpl extends MultiEditPreviewBinding
  implements BindingClickListener.ClickCallback
{

  public static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set until invalidateAll in the constructor replaces the value with 4.
   */
  public long mDirtyFlags = -1L;
  /**
   * Each listener carries a number that onClick receives as clickSourceId. The constructor pairs
   * mCallback9 with 1, and mCallback10 through mCallback14 with 2 through 6.
   */
  public final View.OnClickListener mCallback10;
  public final View.OnClickListener mCallback11;
  public final View.OnClickListener mCallback12;
  public final View.OnClickListener mCallback13;
  public final View.OnClickListener mCallback14;
  public final View.OnClickListener mCallback9;

  // view ids mapped to their index in the bound views array
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // Indices 7 to 11 are located by these ids. The remaining indices 0 to 6 come from binding
    // tags.
    localSparseIntArray.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.toolbar_title, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
    sViewsWithIds.put(R.id.bottom_bar, 10);
    sViewsWithIds.put(R.id.applyButton, 11);
  }

  public MultiEditPreviewBindingImpl(DataBindingComponent dataBindingComponent, View layoutRoot)
  {
    // Twelve slots, indices 0 through 11.
    this(dataBindingComponent, layoutRoot, ViewDataBinding.mapBindings(dataBindingComponent, layoutRoot, 12, null, sViewsWithIds));
  }

  public MultiEditPreviewBindingImpl(DataBindingComponent dataBindingComponent, View layoutRoot, Object[] boundViews)
  {
    super(dataBindingComponent, layoutRoot, 0, (AppCompatImageButton)boundViews[3], (AppCompatImageButton)boundViews[2], (AppCompatImageButton)boundViews[5], (View)boundViews[10], (RelativeLayout)boundViews[11], (RecyclerView)boundViews[9], (LinearLayout)boundViews[0], (AppCompatButton)boundViews[1], (AppCompatImageButton)boundViews[6], (AppCompatImageButton)boundViews[4], (CustomToolbar)boundViews[7], (TextView)boundViews[8]);
    this.cropToolButton.setTag(null);
    this.filterToolButton.setTag(null);
    this.stickerToolButton.setTag(null);
    this.bottomBar.setTag(null);
    this.applyButton.setTag(null);
    this.textToolButton.setTag(null);
    this.timestampToolButton.setTag(null);
    setRootTag(layoutRoot);
    // Case numbers used by onClick, by the assignments in executeBindings: 1 apply, 2 filter, 3
    // crop, 4 timestamp, 5 sticker, 6 text.
    this.mCallback10 = new BindingClickListener(this, 2);
    this.mCallback11 = new BindingClickListener(this, 3);
    this.mCallback12 = new BindingClickListener(this, 4);
    this.mCallback13 = new BindingClickListener(this, 5);
    this.mCallback14 = new BindingClickListener(this, 6);
    this.mCallback9 = new BindingClickListener(this, 1);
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
      this.cropToolButton.setOnClickListener(this.mCallback11);
      this.filterToolButton.setOnClickListener(this.mCallback10);
      this.stickerToolButton.setOnClickListener(this.mCallback13);
      this.applyButton.setOnClickListener(this.mCallback9);
      this.textToolButton.setOnClickListener(this.mCallback14);
      this.timestampToolButton.setOnClickListener(this.mCallback12);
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
    // No observable fields are registered (the base receives a count of 0), so this always
    // declines.
    return false;
  }

  @Override
  public void onClick(int clickSourceId, View clickedView)
  {
    // Every case calls the same fragment method with the tapped view. When fragment is null, a
    // case does not return, so control drops through each lower case and then to the check after
    // the switch. All of these see the same null and do nothing. An unknown id returns at once.
    switch (clickSourceId)
    {
    default:
      return;
    case 6:
      MultiEditPreviewFragment localMultiEditPreviewFragment6 = this.fragment;
      if (localMultiEditPreviewFragment6 != null)
      {
        localMultiEditPreviewFragment6.onClick(clickedView);
        return;
      }
    case 5:
      MultiEditPreviewFragment localMultiEditPreviewFragment5 = this.fragment;
      if (localMultiEditPreviewFragment5 != null)
      {
        localMultiEditPreviewFragment5.onClick(clickedView);
        return;
      }
    case 4:
      MultiEditPreviewFragment localMultiEditPreviewFragment4 = this.fragment;
      if (localMultiEditPreviewFragment4 != null)
      {
        localMultiEditPreviewFragment4.onClick(clickedView);
        return;
      }
    case 3:
      MultiEditPreviewFragment localMultiEditPreviewFragment3 = this.fragment;
      if (localMultiEditPreviewFragment3 != null)
      {
        localMultiEditPreviewFragment3.onClick(clickedView);
        return;
      }
    case 2:
      MultiEditPreviewFragment localMultiEditPreviewFragment2 = this.fragment;
      if (localMultiEditPreviewFragment2 != null)
      {
        localMultiEditPreviewFragment2.onClick(clickedView);
        return;
      }
    case 1:
    }
    MultiEditPreviewFragment localMultiEditPreviewFragment1 = this.fragment;
    if (localMultiEditPreviewFragment1 != null)
    {
      localMultiEditPreviewFragment1.onClick(clickedView);
      return;
    }
  }

  @Override
  public boolean setVariable(int bindingVariableId, Object variableValue)
  {
    // Unknown ids return false, telling the caller that this layout does not use the variable.
    if (3 == bindingVariableId)
    {
      setFragment((MultiEditPreviewFragment)variableValue);
      return true;
    }
    if (7 == bindingVariableId)
    {
      setViewModel((EditorViewModel)variableValue);
      return true;
    }
    return false;
  }

  public void setFragment(MultiEditPreviewFragment newFragment)
  {
    this.fragment = newFragment;
    synchronized (this)
    {
      // executeBindings never tests bit 1. It keeps hasPendingBindings true until the next pass,
      // and that pass attaches nothing unless bit 4 is also set.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setViewModel(EditorViewModel newViewModel)
  {
    // Stores only. No bit is set and no rebind is requested.
    this.viewModel = newViewModel;
  }
}
