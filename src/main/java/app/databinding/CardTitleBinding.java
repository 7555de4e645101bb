/*
 * Binds a titled card layout. The constructors map three views into the base fields and schedule a
 * first rebind. setVariable routes variable id 4 to setTitle and id 6 to setHandler. setTitle only
 * stores the string and sets no dirty bit, and executeBindings only clears mDirtyFlags without
 * touching the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.NullChecks;
import com.meldatro.apps.stamp.R;

public class CardTitleBinding extends CardTitleBaseBinding {

    /**
     * Slot 1 is the card view and slot 2 the native_ad_container view. The constructor casts slot
     * 2 to LinearLayout, so that id must name a LinearLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.native_ad_container, 2);
    }

    public long mDirtyFlags = -1L;

    public CardTitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public CardTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the binding tag on the content layout left from inflation, before setRootTag
        // attaches this binding to the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; neither setter sets a bit of its own, so only this
                // call marks the binding as pending.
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
        // Ids 4 and 6 are handled. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            NullChecks.check(variable);
            setHandler(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // Only stores the value: there is no notifyPropertyChanged call and no rebind request.
        this.title = Title;
    }
    public void setHandler(@Nullable app.stamp.timestamp.TitleHandler Handler) {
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
