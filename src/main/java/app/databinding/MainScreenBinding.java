/*
 * Concrete binding for the main screen. Slots 0 to 6 of the 13-slot array come from tagged views
 * and slots 7 to 12 from ids in viewIdMap; most views go to MainFragmentBinding. Five listeners
 * with ids 1 to 5 are created once. executeBindings attaches them on a full rebind (bit 0x4) and
 * links the scroll arrow to the list. onClickInternal forwards each click to the fragment held at
 * that moment: the fab opens settings, the first card and left button go to camera, and the second
 * card and right button go to gallery.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.view.ScrollArrowView;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class MainScreenBinding extends MainFragmentBinding implements BindingClickListener.ClickCallback {

    /**
     * View ids looked up directly, each mapped to its slot in the bindings array. Slots 0 to 6 are
     * absent here and are filled from binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.toolbarTitleText, 8);
        viewIdMap.put(R.id.actionLayout, 9);
        viewIdMap.put(R.id.bottomLayout, 10);
        viewIdMap.put(R.id.recyclerView, 11);
        viewIdMap.put(R.id.AdView, 12);
    }

    /**
     * Pending bits: 0x1 means the fragment was set and 0x4 means a full rebind. It starts at -1
     * and is only touched under the instance lock.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout leftButton;
    @NonNull
    public final LinearLayout rightButton;
    /**
     * Listener ids as handled in onClickInternal: 1 is the fab (settings), 2 the first card and 4
     * the left button (camera), 3 the second card and 5 the right button (gallery).
     */
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;

    public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering indices 0 to 12 read by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    public MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (RecyclerView) bindings[11]
            , (ScrollArrowView) bindings[4]
            , (ImageButton) bindings[1]
            , (CustomToolbar) bindings[7]
            , (TextView) bindings[8]
            );
        // The root and the two side buttons are typed only in this class, so they are cast from
        // the array here instead of being passed to the superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (LinearLayout) bindings[5];
        this.leftButton.setTag(null);
        this.rightButton = (LinearLayout) bindings[6];
        this.rightButton.setTag(null);
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.scrollArrow.setTag(null);
        this.fabButton.setTag(null);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(root);
        // listeners
        clickListener4 = new BindingClickListener(this, 4);
        clickListener5 = new BindingClickListener(this, 5);
        clickListener2 = new BindingClickListener(this, 2);
        clickListener3 = new BindingClickListener(this, 3);
        clickListener1 = new BindingClickListener(this, 1);
        // Schedules the first pass with the full-rebind bit, so the listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, leaving 0x4, the only bit executeBindings
                // checks.
                dirtyFlags = 0x4L;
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
        // Variable id 3 is the fragment and id 7 is the view model. Any other id returns false.
        if (3 == variableId) {
            setFragment((com.meldatro.apps.stamp.ui.main.main.MainFragment) variable);
        }
        else if (7 == variableId) {
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1, notifies property 3 and schedules a rebind. That pass
     * does no work, but the new fragment receives clicks at once because onClickInternal reads the
     * field when a click happens.
     */
    public void setFragment(@Nullable com.meldatro.apps.stamp.ui.main.main.MainFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the reference, with no dirty bit or rebind. Nothing in this class reads it.
     */
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running during this pass is picked up by the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners and the scroll arrow link are set up only when bit 0x4 is pending. For
        // example, 0x5 & 0x4 = 0x4 runs this block, while 0x1 alone skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.leftButton.setOnClickListener(clickListener4);
            this.rightButton.setOnClickListener(clickListener5);
            this.cardFirst.setOnClickListener(clickListener2);
            this.cardSecond.setOnClickListener(clickListener3);
            // Passes both views to BindingUtils; this runs again after every invalidateAll.
            common.utils.BindingUtils.bindScrollArrow(this.scrollArrow, this.recyclerView);
            this.fabButton.setOnClickListener(clickListener1);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each listener calls this with its own id. An id outside 1 to 5 matches no case and does
     * nothing.
     */
    @Override
    public final void onClickInternal(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean fragmentJavaLangObjectNull = false;
                // Reads the field once, so the null check and the call use the same reference.
                com.meldatro.apps.stamp.ui.main.main.MainFragment fragment = this.fragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onSettingClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean fragmentJavaLangObjectNull = false;
                com.meldatro.apps.stamp.ui.main.main.MainFragment fragment = this.fragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onCameraClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                boolean fragmentJavaLangObjectNull = false;
                com.meldatro.apps.stamp.ui.main.main.MainFragment fragment = this.fragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onGalleryClick(callbackArg_0);
                }
                break;
            }
            // The left button triggers the same fragment action as the first card.
            case 4: {
                boolean fragmentJavaLangObjectNull = false;
                com.meldatro.apps.stamp.ui.main.main.MainFragment fragment = this.fragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onCameraClick(callbackArg_0);
                }
                break;
            }
            // The right button triggers the same fragment action as the second card.
            case 5: {
                boolean fragmentJavaLangObjectNull = false;
                com.meldatro.apps.stamp.ui.main.main.MainFragment fragment = this.fragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onGalleryClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
