package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.stamp.timestamp.MainMenuViewHolder;
import model.ImageItem;

/**
 * Base for one image entry in a list. The root layout is the click target, and the presenter
 * receives the click.
 */
public abstract class ImageItemBindingBase extends ViewDataBinding
{

  public final AppCompatImageView imageView;

  public final ConstraintLayout layoutView;

  public final ConstraintLayout rootLayout;

  public ImageItem mImageItem;

  public MainMenuViewHolder mPresenter;

  /**
   * The first layout becomes layoutView and the second rootLayout. Subclasses must pass them in
   * that order.
   */
  public ImageItemBindingBase(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramAppCompatImageView;
    this.layoutView = paramConstraintLayout1;
    this.rootLayout = paramConstraintLayout2;
  }
}
