/*
 * Binds a row with date and time sections. Two inner LinearLayouts act as click targets, one
 * routed to showDatePicker and one to showTimePicker on the current TimestampFormatView handler.
 * The views come from a single mapBindings pass, and executeBindings attaches the two listeners
 * created in the constructor after invalidateAll. onClick tells the listeners apart by the id each
 * was created with.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class ToolItemBinding extends ListItemBinding implements BindingClickListener.ClickCallback {

    /**
     * Slots 3 and 4 come from this table and become titleText and timeText. Slots 0 to 2 are the
     * root container and the two inner layouts.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362009, 3);
        sViewsWithIds.put(2131362492, 4);
    }
    /**
     * Bit 0x1 marks a new click handler and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    public final android.view.View.OnClickListener datePickerClickListener;
    public final android.view.View.OnClickListener timePickerClickListener;

    public ToolItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ToolItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 must match the cases in onClick. A listener with any other id would reach
        // onClick and do nothing.
        datePickerClickListener = new BindingClickListener(this, 1);
        timePickerClickListener = new BindingClickListener(this, 2);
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
        // Accepts ids 5 and 7 and returns false for the rest.
        if (5 == variableId) {
            setClickHandler((app.timestamp.TimestampFormatView) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable app.timestamp.TimestampFormatView ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the view model. No flag is set.
     */
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        // Both listeners are attached together and only on a full rebind. A setClickHandler call
        // leaves the flags at 0x1, which this test skips, and the installed listeners pick up the
        // new handler when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(this.datePickerClickListener);
            this.mboundView2.setOnClickListener(this.timePickerClickListener);
        }
    }

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // Read once so both cases use the same handler. A null handler makes every click a no-op.
        app.timestamp.TimestampFormatView clickHandler = mClickHandler;
        // Example: a tap on mboundView2 goes through timePickerClickListener, created with id 2,
        // so case 2 calls showTimePicker with the tapped view.
        switch(id) {
            case 1: {
                if (clickHandler != null) {
                    clickHandler.showDatePicker(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (clickHandler != null) {
                    clickHandler.showTimePicker(callbackArg_0);
                }
                break;
            }
        }
    }
}
