/*
 * Holds the eighteen views of the photo-crop screen and its two variables.
 * PhotoCropFragmentBinding passes the views in from its mapped array, and reads the variables when
 * binding and on each click. The view fields are final, so each reference stays fixed for the life
 * of the binding. The variable fields stay null until their setters run.
 */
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

public abstract class PhotoCropFragmentBindingBase extends ViewDataBinding
{

  public final LinearLayout bottomLayout;

  /**
   * ratioLayout through circleCropLayout are six of the nine views that PhotoCropFragmentBinding
   * gives click listeners, and all of them route to the same fragment method.
   */
  public final RelativeLayout ratioLayout;

  public final RelativeLayout rotateLayout;

  public final RelativeLayout flipLayout;

  public final RelativeLayout freeCropLayout;

  public final RelativeLayout fixedCropLayout;

  public final RelativeLayout circleCropLayout;

  /**
   * Found by id through the subclass's sViewsWithIds rather than by a binding tag.
   */
  public final CropImageView cropImageView;

  public final LinearLayout toolsLayout;

  public final LinearLayout optionLayout;

  /**
   * toolbarButton, undoButton and confirmButton are the other three views with click listeners.
   * Undo and confirm are RelativeLayouts, not buttons.
   */
  public final ImageButton toolbarButton;

  public final RelativeLayout mainContentLayout;

  public final AppCompatImageButton shareButton;

  public final RelativeLayout undoButton;

  public final CustomToolbar toolbar;

  public final TextView toolbarTitle;

  public final AppCompatImageButton menuButton;

  public final RelativeLayout confirmButton;

  /**
   * Read on each tap by the subclass's onClick. While it is null, taps do nothing.
   */
  public PhotoCropFragment mFragment;

  public EditorViewModel mViewModel;

  /**
   * Stores each view as given. The subclass supplies them in this parameter order from its array,
   * and observedFieldCount is passed through to ViewDataBinding.
   */
  public PhotoCropFragmentBindingBase(Object dataBindingComponent, View layoutRoot, int observedFieldCount, LinearLayout bottomLayout, RelativeLayout ratioLayout, RelativeLayout rotateLayout, RelativeLayout flipLayout, RelativeLayout freeCropLayout, RelativeLayout fixedCropLayout, RelativeLayout circleCropLayout, CropImageView cropImageView, LinearLayout toolsLayout, LinearLayout optionLayout, ImageButton toolbarButton, RelativeLayout mainContentLayout, AppCompatImageButton shareButton, RelativeLayout undoButton, CustomToolbar toolbar, TextView toolbarTitle, AppCompatImageButton menuButton, RelativeLayout confirmButton)
  {
    super(dataBindingComponent, layoutRoot, observedFieldCount);
    this.bottomLayout = bottomLayout;
    this.ratioLayout = ratioLayout;
    this.rotateLayout = rotateLayout;
    this.flipLayout = flipLayout;
    this.freeCropLayout = freeCropLayout;
    this.fixedCropLayout = fixedCropLayout;
    this.circleCropLayout = circleCropLayout;
    this.cropImageView = cropImageView;
    this.toolsLayout = toolsLayout;
    this.optionLayout = optionLayout;
    this.toolbarButton = toolbarButton;
    this.mainContentLayout = mainContentLayout;
    this.shareButton = shareButton;
    this.undoButton = undoButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.menuButton = menuButton;
    this.confirmButton = confirmButton;
  }
}
