/*
 * Abstract base binding for a layout that shows a gesture-enabled image inside a relative layout.
 * It keeps the two view references a concrete subclass passes in, plus two variables that
 * subclasses may assign.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;

import model.ImageItem;
import app.stamp.timestamp.OptionViewHolder;

public abstract class GestureImageBinding extends ViewDataBinding {


    // views
    @NonNull
    public final GestureImageView imageView;
    @NonNull
    public final RelativeLayout container;
    // variables
    public ImageItem model;
    /**
     * May be null, and nothing in this class reads it, so any code that uses it must handle its
     * absence.
     */
    @Nullable
    public OptionViewHolder viewModel;

    public GestureImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GestureImageView imageView
        , RelativeLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }

}
