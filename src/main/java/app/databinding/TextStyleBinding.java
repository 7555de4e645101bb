/*
 * Binds the text-style options layout. mapBindings finds seventeen views, all but the root by id,
 * and the constructor casts them into the parent's fields. No listeners or expressions are set up,
 * so executeBindings only clears the dirty flags. The ColorTextDialog model passed through
 * setVariable is simply stored for callers to read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.dialog.ColorTextDialog;

public class TextStyleBinding extends ImageEditOptionsBinding {

    /**
     * Supplies slots 1 to 16. Slot 0, the root options layout, is found without this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362446, 1);
        sViewsWithIds.put(2131362476, 2);
        sViewsWithIds.put(2131362553, 3);
        sViewsWithIds.put(2131361918, 4);
        sViewsWithIds.put(2131362094, 5);
        sViewsWithIds.put(2131361922, 6);
        sViewsWithIds.put(2131362004, 7);
        sViewsWithIds.put(2131362096, 8);
        sViewsWithIds.put(2131362565, 9);
        sViewsWithIds.put(2131362349, 10);
        sViewsWithIds.put(2131362163, 11);
        sViewsWithIds.put(2131362152, 12);
        sViewsWithIds.put(2131362481, 13);
        sViewsWithIds.put(2131362477, 14);
        sViewsWithIds.put(2131361943, 15);
        sViewsWithIds.put(2131362281, 16);
    }
    public long mDirtyFlags = -1L;

    public TextStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    /**
     * Slot numbers do not follow the parameter order: radioFirst is slot 4, radioSecond slot 6 and
     * radioEighth slot 3. Each index must stay paired with its parameter when the layout changes.
     */
    public TextStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            );
        // Only the root's tag is cleared, since every other view here was found by id.
        this.optionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit ever set, and only hasPendingBindings reads it back.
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
        // Only id 2 is accepted. Other ids return false and store nothing.
        if (2 == variableId) {
            setTextStyleModel((ColorTextDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without a dirty bit or rebind, since no view depends on it.
     */
    public void setTextStyleModel(@Nullable ColorTextDialog TextStyleModel) {
        this.mTextStyleModel = TextStyleModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false afterwards. There is nothing to
        // apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
