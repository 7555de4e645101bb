/*
 * Binds a timestamp row. A TimestampData supplies the name text and an image, and a
 * TimestampViewHolder receives row clicks. The data and handler setters each record a dirty bit,
 * notify observers and schedule a rebind; setViewModel only stores its value. When the data bit or
 * the full bit is set, executeBindings reads the name and MultiImageInfoData, then passes the
 * image to BindingUtils.loadImageFit and the name to TextViewBindingAdapter.setText. A click on
 * row reaches _internalCallbackOnClick, which calls the handler's onSelect with the clicked view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import viewmodel.EditorViewModel;
import com.meldatro.apps.stamp.data.TimestampData;

public class TimestampRowBinding extends TimestampBaseBinding implements callback.BindingClickListener.ClickCallback {

    /**
     * Null because slots 0 to 3 all come from binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 timestampData, 0x2 timestampHandler, 0x8 full rebind. setViewModel stores its
     * value without setting a bit.
     */
    public long mDirtyFlags = -1L;

    public TimestampRowBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container (the root), 1 the row, 2 the icon and 3 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public TimestampRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
        );
        // Clears the binding tags on all four views once fields hold them.
        this.icon.setTag(null);
        this.name.setTag(null);
        this.container.setTag(null);
        this.row.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.BindingClickListener(this, 1);
        // Called after clickListener is built, so the full rebind it schedules can attach the
        // listener to row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the full-rebind bit.
                mDirtyFlags = 0x8L;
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
        // Id 4 is the data, id 6 the handler and id 7 the view model. All three accept null, and
        // any other id returns false.
        if (4 == variableId) {
            setTimestampData((TimestampData) variable);
        }
        else if (6 == variableId) {
            setTimestampHandler((app.stamp.timestamp.TimestampViewHolder) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimestampData(@Nullable com.meldatro.apps.stamp.data.TimestampData TimestampData) {
        this.timestampData = TimestampData;
        synchronized(this) {
            // 0x1 falls under the 0x9 mask, so the next pass reloads both the name and the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setTimestampHandler(@Nullable app.stamp.timestamp.TimestampViewHolder TimestampHandler) {
        this.timestampHandler = TimestampHandler;
        synchronized(this) {
            // 0x2 matches no mask in executeBindings. The listener reads the handler at click
            // time, so no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // timestampHandler != null
        boolean timestampHandlerJavaLangObjectNull = false;
        // timestampHandler
        app.stamp.timestamp.TimestampViewHolder timestampHandler = null;


        timestampHandler = this.timestampHandler;

        timestampHandlerJavaLangObjectNull = (timestampHandler) != (null);
        // A click with no handler set does nothing.
        if (timestampHandlerJavaLangObjectNull) {




            timestampHandler.onSelect(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so bits set by a setter during this pass
            // remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // timestampData != null
        boolean timestampDataJavaLangObjectNull = false;
        // timestampData.getMultiImageInfoData()
        model.MultiImageInfoData timestampDataMultiImageInfoData = null;
        // timestampData.getName()
        java.lang.String timestampDataName = null;
        // timestampData
        TimestampData timestampData = this.timestampData;

        // 0x9 means a data change or a full rebind. For example, flags 0x8 after construction or
        // 0x1 after setTimestampData enter here; 0x2 alone does not. With null data, the name and
        // image locals stay null.
        if ((dirtyFlags & 0x9L) != 0) {
            timestampDataJavaLangObjectNull = (timestampData) != (null);
            if (timestampDataJavaLangObjectNull) {




                timestampDataName = timestampData.getName();
                timestampDataMultiImageInfoData = timestampData.getMultiImageInfoData();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Must come after the read above, which fills the two locals under the same mask.
                common.utils.BindingUtils.loadImageFit(this.icon, timestampDataMultiImageInfoData);
                TextViewBindingAdapter.setText(this.name, timestampDataName);
        }
        // The listener is attached only on the full rebind, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {
                this.row.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
