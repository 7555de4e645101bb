/*
 * Styles a banner item from two values read through AppUtils: a time-shadow switch and a timestamp
 * colour. It extends ItemBannerBinding, and on a full rebind executeBindings reads both values
 * from the root view's context. It then gives the title and time texts a shadow colour and a text
 * colour, and gives the icon a stroke in the same colour. The two variables are only stored and
 * requesting them triggers no rebind, so new values show only after invalidateAll or the first
 * bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import common.utils.AppUtils;
import common.utils.BindingUtils;

import model.MultiImageInfoData;
import app.timestamp.TimestampStyleView;

public class BannerTimestampBinding extends ItemBannerBinding {

    /**
     * This is passed where an id table would go; null means mapBindings finds every slot without
     * an id lookup.
     */
    public static final SparseIntArray sIncludes;
    static {
        sIncludes = null;
    }

    public long mDirtyFlags = -1;

    public BannerTimestampBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, which the next constructor casts as 0 root, 1 icon, 2 time text and 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sIncludes));
    }

    public BannerTimestampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange never handling a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.timestampIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.timestampText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // the shadow setting is read once more to mark the dependent flags
        if ((dirtyFlags & 0x4L) != 0) {

                dirtyFlags |= ((0x4L & dirtyFlags) != 0) ? (AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true) ? 80 : 40) : 0;
        }

        // Example: with shadow on and colour c read, both texts get a black shadow and text colour
        // c, and the icon a stroke of colour c with value 12; with shadow off, the shadow colour
        // is transparent instead.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingUtils.setTextShadow(this.titleText,
                    AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true) ? getColorFromResource(titleText, android.R.color.black): getColorFromResource(titleText, android.R.color.transparent)
            );
            BindingUtils.setTextColorValue(this.titleText, AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1));
            BindingUtils.setBackgroundStroke(this.timestampIcon, AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1), (float) 12);
            BindingUtils.setTextShadow(this.timestampText,
                    AppUtils.getBooleanPref(getRoot().getContext(), "TIMESTAMP_TIME_SHADOW", true) ? getColorFromResource(timestampText, android.R.color.black): getColorFromResource(timestampText, android.R.color.transparent)
            );
            BindingUtils.setTextColorValue(this.timestampText, AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1));
        }
    }

    /**
     * Sets the only bit that executeBindings checks; calling it after either value changes is what
     * re-applies the styling.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only stores the value; executeBindings never reads it and no rebind is requested.
     */
    public void setBannerViewModel(MultiImageInfoData bannerViewModel) {
        this.bannerViewModel = bannerViewModel;
    }

    public void setTimestampViewModel(TimestampStyleView timestampViewModel) {
        this.timestampViewModel = timestampViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 5 select the banner data and the style view; any other id returns false.
        switch(variableId) {
            case 4 :
                setBannerViewModel((MultiImageInfoData) variable);
                return true;
            case 5 :
                setTimestampViewModel((TimestampStyleView) variable);
                return true;
        }
        return false;
    }

}
