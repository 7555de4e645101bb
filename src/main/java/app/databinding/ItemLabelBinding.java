/*
 * Base type for a label item with a title text, a root layout and a time text, plus banner data
 * and a timestamp style view as variables. ItemLabelLinearBinding extends it, adds a shadow layout
 * and fills these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public abstract class ItemLabelBinding extends ViewDataBinding {

    public final TextView titleText;


    public final ConstraintLayout rootLayout;


    public final TextView timestampText;


    public ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ConstraintLayout rootLayout, TextView timestampText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.timestampText = timestampText;
    }

    public MultiImageInfoData bannerViewModel;

    public TimestampStyleView timestampViewModel;
}
