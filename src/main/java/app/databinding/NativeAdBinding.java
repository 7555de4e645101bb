/*
 * Binds a native ad layout. The public constructor maps sixteen slots, the root plus fifteen
 * id-mapped views, and the second constructor casts each slot by index into a base field and
 * schedules a first rebind. setVariable accepts only id 5, whose setter has an empty body.
 * executeBindings only clears mDirtyFlags, so this class makes no view updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.NullChecks;
import com.meldatro.apps.stamp.R;

public class NativeAdBinding extends NativeAdBaseBinding {

    /**
     * Each slot number is fixed by this table and read back by index in the constructor. Adding or
     * reordering an entry shifts which view each cast receives.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_container, 1);
        sViewsWithIds.put(R.id.view2, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.linearLayout3, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
        sViewsWithIds.put(R.id.bodyContainer, 6);
        sViewsWithIds.put(R.id.adchoice, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.ad_media, 9);
        sViewsWithIds.put(R.id.call_to_action, 10);
        sViewsWithIds.put(R.id.ad_badge, 11);
        sViewsWithIds.put(R.id.adImage, 12);
        sViewsWithIds.put(R.id.adCallToAction, 13);
        sViewsWithIds.put(R.id.ad_stars, 14);
        sViewsWithIds.put(R.id.progress, 15);
    }

    public long mDirtyFlags = -1L;

    public NativeAdBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: slot 0 for the root and 1 to 15 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are by index: slot 11 fills adChoices, slot 1 fills nativeAdView, and slot 0
        // (the root) fills mediaContainer. If a mapped view is not of the cast type, construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.nativead.AdChoicesView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[1]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
        );
        // Clears the binding tag on the root, slot 0, before setRootTag attaches this binding to
        // the root.
        this.mediaContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with no view bindings, executeBindings only clears
                // it.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only id accepted; any other id returns false.
        if (5 == variableId) {
            NullChecks.check(variable);
            setPicker(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicker(@Nullable app.timestamp.BaseRelativeLayout Picker) {
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
