/*
 * Base type for a banner item with a title text, an icon, a root layout and a time text, plus
 * banner data and a timestamp style view as variables. BannerTimestampBinding extends it, locates
 * these views and styles them; this constructor only stores them and passes the root up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public abstract class ItemBannerBinding extends ViewDataBinding {

    public final TextView titleText;


    public final AppCompatImageView timestampIcon;


    public final ConstraintLayout rootLayout;


    public final TextView timestampText;


    public ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, AppCompatImageView timestampIcon, ConstraintLayout rootLayout, TextView timestampText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.timestampIcon = timestampIcon;
        this.rootLayout = rootLayout;
        this.timestampText = timestampText;
    }

    public MultiImageInfoData bannerViewModel;

    public TimestampStyleView timestampViewModel;
}
