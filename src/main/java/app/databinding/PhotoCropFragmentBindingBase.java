package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.crop.PhotoCropFragment;
import com.isseiaoki.simplecropview.CropImageView;

import viewmodel.EditorViewModel;

/**
 * Base for the crop screen binding. It holds the crop view, option layouts, toolbar and buttons,
 * plus the fragment and view model variables.
 */
public abstract class PhotoCropFragmentBindingBase extends ViewDataBinding
{

  public final LinearLayout bottomLayout;

  public final RelativeLayout ratioLayout;

  public final RelativeLayout rotateLayout;

  public final RelativeLayout flipLayout;

  public final RelativeLayout freeCropLayout;

  public final RelativeLayout fixedCropLayout;

  public final RelativeLayout circleCropLayout;

  public final CropImageView cropImageView;

  public final LinearLayout toolsLayout;

  public final LinearLayout optionLayout;

  public final ImageButton toolbarButton;

  public final RelativeLayout mainContentLayout;

  public final AppCompatImageButton shareButton;

  public final RelativeLayout undoButton;

  public final CustomToolbar toolbar;

  public final TextView toolbarTitle;

  public final AppCompatImageButton menuButton;

  public final RelativeLayout confirmButton;

  public PhotoCropFragment mFragment;

  public EditorViewModel mViewModel;

  /**
   * Eighteen views come in a fixed order, and the subclass picks each from its mapBindings slot.
   * Any reorder here must be matched there. undoButton and confirmButton are RelativeLayout
   * containers, so their clicks land on the whole layout.
   */
  public PhotoCropFragmentBindingBase(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout1, RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, RelativeLayout paramRelativeLayout3, RelativeLayout paramRelativeLayout4, RelativeLayout paramRelativeLayout5, RelativeLayout paramRelativeLayout6, CropImageView paramCropImageView, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, ImageButton paramImageButton, RelativeLayout paramRelativeLayout7, AppCompatImageButton paramAppCompatImageButton1, RelativeLayout paramRelativeLayout8, CustomToolbar paramCustomToolbar, TextView paramTextView, AppCompatImageButton paramAppCompatImageButton2, RelativeLayout paramRelativeLayout9)
  {
    super(paramObject, paramView, paramInt);
    this.bottomLayout = paramLinearLayout1;
    this.ratioLayout = paramRelativeLayout1;
    this.rotateLayout = paramRelativeLayout2;
    this.flipLayout = paramRelativeLayout3;
    this.freeCropLayout = paramRelativeLayout4;
    this.fixedCropLayout = paramRelativeLayout5;
    this.circleCropLayout = paramRelativeLayout6;
    this.cropImageView = paramCropImageView;
    this.toolsLayout = paramLinearLayout2;
    this.optionLayout = paramLinearLayout3;
    this.toolbarButton = paramImageButton;
    this.mainContentLayout = paramRelativeLayout7;
    this.shareButton = paramAppCompatImageButton1;
    this.undoButton = paramRelativeLayout8;
    this.toolbar = paramCustomToolbar;
    this.toolbarTitle = paramTextView;
    this.menuButton = paramAppCompatImageButton2;
    this.confirmButton = paramRelativeLayout9;
  }
}
