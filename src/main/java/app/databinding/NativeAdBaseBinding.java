/*
 * Holds the views of a native ad layout. Some are Google Mobile Ads views (NativeAdView,
 * MediaView, AdChoicesView); the rest are plain Android text, image, button, progress bar and
 * layout views. The class declares no variables. The constructor hands the binding component, root
 * and observed-field count to ViewDataBinding, then stores each of the sixteen views in a final
 * field. Which mapped slot fills each parameter is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AdChoicesView adChoices;
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView body;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Button callToAction;
    @NonNull
    public final LinearLayout bodyContainer;
    /**
     * The NativeAdView that wraps the ad's other views; the subclass fills it from slot 1 of its
     * mapped array.
     */
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView store;
    @NonNull
    public final RelativeLayout starsLayout;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final RelativeLayout mediaContainer;
    @NonNull
    public final LinearLayout footer;

    /**
     * Sixteen view parameters, each stored unchanged in the field of the same name. Their order
     * here must match the order of the casts in the subclass.
     */
    public NativeAdBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AdChoicesView adChoices
        , @NonNull TextView headline
        , @NonNull TextView body
        , @NonNull ImageView icon
        , @NonNull ProgressBar progress
        , @NonNull ConstraintLayout container
        , @NonNull Button callToAction
        , @NonNull LinearLayout bodyContainer
        , @NonNull NativeAdView nativeAdView
        , @NonNull MediaView mediaView
        , @NonNull TextView price
        , @NonNull TextView store
        , @NonNull RelativeLayout starsLayout
        , @NonNull ImageView badge
        , @NonNull RelativeLayout mediaContainer
        , @NonNull LinearLayout footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adChoices = adChoices;
        this.headline = headline;
        this.body = body;
        this.icon = icon;
        this.progress = progress;
        this.container = container;
        this.callToAction = callToAction;
        this.bodyContainer = bodyContainer;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.price = price;
        this.store = store;
        this.starsLayout = starsLayout;
        this.badge = badge;
        this.mediaContainer = mediaContainer;
        this.footer = footer;
    }
}
