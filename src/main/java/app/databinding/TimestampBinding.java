/*
 * Binds a timestamp style item: the parent holds the root, an icon and two text views, and this
 * class adds an inner LinearLayout. On a full rebind, executeBindings reads the TIMESTAMP_COLOR
 * integer preference and passes it to BindingUtils twice. It is used once as a fill for the inner
 * layout and once as a stroke for the icon. The two setters only store their values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.timestamp.TimestampStyleView;
import model.MultiImageInfoData;

public class TimestampBinding extends ItemBannerAltBinding {

    /**
     * Gives slots 3 and 4 by view id. Slots 0 to 2 are filled without this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362009, 3);
        sViewsWithIds.put(2131362492, 4);
    }
    /**
     * After construction only invalidateAll raises a bit here, always 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public TimestampBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is rootLayout, 1 is timestampIcon, 2 is mboundView2, and 3 and 4 are the two
        // text views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * The parent's order is text view, icon, root, text view, hence slots 3, 1, 0 and 4 in that
     * order.
     */
    public TimestampBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // The inner layout has no field in the parent, so it is kept here.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.timestampIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 4 and 5 are handled and any other id returns false. A value of the wrong class
        // throws ClassCastException.
        if (4 == variableId) {
            setTimestampModel((MultiImageInfoData) variable);
        }
        else if (5 == variableId) {
            setItemViewModel((TimestampStyleView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimestampModel(@Nullable MultiImageInfoData TimestampModel) {
        this.bannerViewModel = TimestampModel;
    }
    public void setItemViewModel(@Nullable TimestampStyleView ItemViewModel) {
        this.timestampViewModel = ItemViewModel;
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
        // Example: after construction the flags are 0x4, so both calls run and the flags fall to
        // 0. A later setTimestampModel leaves them at 0, so the preference is not read again until
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                // Both calls use the root's context, the same key and the same last argument, -1,
                // so both views get the same value.
                common.utils.BindingUtils.setBackgroundFill(this.mboundView2, common.utils.AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1));
                common.utils.BindingUtils.setBackgroundStroke(this.timestampIcon, common.utils.AppUtils.getIntPref(getRoot().getContext(), "TIMESTAMP_COLOR", -1), 12.0f);
        }
    }
}
