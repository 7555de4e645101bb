/*
 * Declares the three views and two variables of an image grid item. The ImageItemBinding subclass
 * fills them in from its mapped view array.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.stamp.timestamp.MainMenuViewHolder;
import model.ImageItem;

public abstract class ImageItemBindingBase extends ViewDataBinding
{

  public final AppCompatImageView imageView;

  public final ConstraintLayout layoutView;

  public final ConstraintLayout rootLayout;

  /**
   * Null until setImageItem runs. executeBindings passes it to loadImageUri as it is.
   */
  public ImageItem mImageItem;

  /**
   * Read at click time by onClick. While it is null, taps are ignored.
   */
  public MainMenuViewHolder mPresenter;

  public ImageItemBindingBase(Object dataBindingComponent, View layoutRoot, int observedFieldCount, AppCompatImageView imageView, ConstraintLayout layoutView, ConstraintLayout rootLayout)
  {
    super(dataBindingComponent, layoutRoot, observedFieldCount);
    this.imageView = imageView;
    this.layoutView = layoutView;
    this.rootLayout = rootLayout;
  }
}
