/*
 * Concrete binding for a row with an icon, a title and a subtitle inside a padded linear layout,
 * built on TextImageBinding. All four views are located by their binding tags. invalidateAll sets
 * bit 0x2 and setModel sets bit 0x1. executeBindings applies the drawable, text colors, padding
 * and text whenever either bit is pending (mask 0x3). setModel only flags and schedules the
 * rebind; the values written are computed inside executeBindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import data.ItemInfo;

public class ItemInfoBinding extends TextImageBinding   {

    /**
     * Null map: every view in this layout is located by its binding tag, none by id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    /**
     * Pending bits: 0x1 means the model was set and 0x2 means a full rebind. Starting at -1 makes
     * hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1;
    

    public ItemInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container at 0, the image at 1, the subtitle at 2 and the title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which falls inside the 0x3 mask in executeBindings, so every
                // view property is applied on the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setModel((ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of property 4 and schedules a rebind. The argument itself
     * is not stored in any field.
     */
    public void setModel(@Nullable ItemInfo Model) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setModel call during this pass lands in the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Non-zero when the model bit or the full-rebind bit is pending. For example, 0x2 & 0x3 =
        // 0x2 after invalidateAll, and 0x1 & 0x3 = 0x1 after setModel.
        long modelChanged = dirtyFlags & 0x3L;
        // Initialised here because the else branch leaves this one value unassigned, and Java's
        // definite-assignment rule would otherwise reject its use below.
        int modelPaddingEnd = 0;
        int modelSubtitleColor;
        int modelPaddingTop;
        int modelPaddingBottom;
        int modelPaddingStart;
        int modelTitleColor;
        Drawable modelIcon;

        if (modelChanged != 0) {
            modelIcon = ContextCompat.getDrawable(getRoot().getContext(), 0);
            modelSubtitleColor = ContextCompat.getColor(getRoot().getContext(), 0);
            modelTitleColor = ContextCompat.getColor(getRoot().getContext(), 0);
            // safeUnbox turns a null Integer into 0, so each padding value is 0 dp before dpToPx
            // converts it to pixels.
            int modelPaddingTopDp = ViewDataBinding.safeUnbox((Integer) null);
            int modelPaddingBottomDp = ViewDataBinding.safeUnbox((Integer) null);
            int modelPaddingStartDp = ViewDataBinding.safeUnbox((Integer) null);
            int modelPaddingEndDp = ViewDataBinding.safeUnbox((Integer) null);
            modelPaddingTop = common.utils.AppUtils.dpToPx(getRoot().getContext(), modelPaddingTopDp);
            modelPaddingBottom = common.utils.AppUtils.dpToPx(getRoot().getContext(), modelPaddingBottomDp);
            modelPaddingStart = common.utils.AppUtils.dpToPx(getRoot().getContext(), modelPaddingStartDp);
            modelPaddingEnd = common.utils.AppUtils.dpToPx(getRoot().getContext(), modelPaddingEndDp);
        } else {
            // Defaults for a pass with no pending bits. The apply block below is skipped in that
            // case, so these values never reach the views.
            modelIcon = null;
            modelTitleColor = 0;
            modelSubtitleColor = 0;
            modelPaddingTop = 0;
            modelPaddingBottom = 0;
            modelPaddingStart = 0;
        }
        // Same condition as above, so values are written only on a pass that has just computed
        // them.
        if (modelChanged != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView, modelIcon);
            ViewBindingAdapter.setPaddingEnd(this.container, modelPaddingEnd);
            ViewBindingAdapter.setPaddingTop(this.container, modelPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.container, modelPaddingBottom);
            ViewBindingAdapter.setPaddingStart(this.container, modelPaddingStart);
            TextViewBindingAdapter.setText(this.titleView, null);
            this.titleView.setTextColor(modelTitleColor);
            TextViewBindingAdapter.setText(this.subtitleView, null);
            this.subtitleView.setTextColor(modelSubtitleColor);
        }
    }

    /**
     * No observable fields are bound, so field changes never request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
