/*
 * Holds final references to a list row's root ConstraintLayout and its two text views. It also
 * holds a view model and a TimestampFormatView click handler that a subclass sets after
 * construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.timestamp.TimestampFormatView;
import viewmodel.EditorViewModel;

public abstract class ListItemBinding extends ViewDataBinding {

    public EditorViewModel mViewModel;
    public TimestampFormatView mClickHandler;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView timeText;

    /**
     * The order is titleText, container, timeText. The two TextView slots can be swapped without
     * any cast error.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.timeText = timeText;
    }
}
