/*
 * Binds the date picker panel. mapBindings finds the seven views, the parent stores them, and
 * executeBindings attaches a listener to the action button. That listener calls showDatePicker on
 * whichever panel click handler is current. Setters record the handler and view model, and
 * mDirtyFlags, read and cleared under the object lock, decides whether a pass reinstalls the
 * listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class RadioPickerBinding extends RadioPanelBinding implements BindingClickListener.ClickCallback {

    /**
     * Fills slots 2 to 6 in this order: the radio group, the second, first and third radio
     * buttons, and the title. Slot 0 is the root panel and slot 1 the action button.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362498, 2);
        sViewsWithIds.put(2131362324, 3);
        sViewsWithIds.put(2131361999, 4);
        sViewsWithIds.put(2131362393, 5);
        sViewsWithIds.put(2131362503, 6);
    }
    /**
     * Bit 0x1 marks a new click handler and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener datePickerClickListener;

    public RadioPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the highest index in the table, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public RadioPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.panelLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Id 1 is the only one created, which is why onClick does not check it.
        datePickerClickListener = new BindingClickListener(this, 1);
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
        // Handles ids 5 and 7 only, and anything else returns false. Id 5 goes through
        // setPanelClickHandler, so it also notifies observers and asks for a rebind.
        if (5 == variableId) {
            setPanelClickHandler((app.timestamp.DateTimeSelectView) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPanelClickHandler(@Nullable app.timestamp.DateTimeSelectView PanelClickHandler) {
        this.mPanelClickHandler = PanelClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Stores only. It sets no flag and requests no rebind.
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
        // Example: after construction the flags are 0x4, so the listener goes on actionButton and
        // the flags become 0. setPanelClickHandler then sets 0x1, and since 0x1 & 0x4 is 0 the
        // next pass leaves the listener alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(this.datePickerClickListener);
        }
    }

    @Override
    public final void onClick(int id, android.view.View callbackArg_0) {
        // The handler is read at click time, so a new handler needs no new listener. If none is
        // set, the click does nothing.
        app.timestamp.DateTimeSelectView panelClickHandler = mPanelClickHandler;
        if (panelClickHandler != null) {
            panelClickHandler.showDatePicker(callbackArg_0);
        }
    }
}
