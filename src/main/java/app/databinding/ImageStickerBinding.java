/*
 * Concrete binding for the sticker editor screen. Construction maps the inflated views into a
 * 13-slot array, passes most of them to StickerEditorBinding, and creates three click listeners
 * that call back into onClickInternal. invalidateAll sets bit 0x4, and executeBindings attaches
 * the listeners only when that bit is pending. setFragment sets bit 0x1, which changes only the
 * fragment that clicks are forwarded to. Clicks go to whatever mStickerFragment holds at click
 * time and are dropped while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.view.TimestampView;
import com.xiaopo.flying.sticker.StickerView;

import callback.BindingClickListener;
import viewmodel.EditorViewModel;

public class ImageStickerBinding extends StickerEditorBinding implements BindingClickListener.ClickCallback {

    /**
     * Maps view ids that are looked up by id, not by binding tag, to their slot in the bindings
     * array. Slots 0 to 3 are absent here, so mapBindings fills them from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rollbackButton, 4);
        viewIdMap.put(R.id.benchmarkView, 5);
        viewIdMap.put(R.id.logoView, 6);
        viewIdMap.put(R.id.tvTimestamp, 7);
        viewIdMap.put(R.id.toolbar, 8);
        viewIdMap.put(R.id.toolbarTitleText, 9);
        viewIdMap.put(R.id.dividerView, 10);
        viewIdMap.put(R.id.captureButton, 11);
        viewIdMap.put(R.id.previewIcon, 12);
    }

    /**
     * Pending-work bits: 0x1 means the fragment changed and 0x4 means a full rebind is due. It
     * starts at -1 (all bits set) and is only read or written under the instance lock.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final RelativeLayout rootLayout;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    public ImageStickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one slot for each index 0 to 12 read by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    public ImageStickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageButton) bindings[11]
            , (RelativeLayout) bindings[2]
            , (View) bindings[10]
            , (AppCompatImageButton) bindings[1]
            , (StickerView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageButton) bindings[12]
            , (RelativeLayout) bindings[3]
            , (TimestampView) bindings[7]
            , (CustomToolbar) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the tags on the views that mapBindings located by tag, now that their references
        // are stored.
        this.stickerContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.captureStickerButton.setTag(null);
        this.footerLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be recovered from that
        // view.
        setRootTag(root);
        // listeners
        clickListener3 = new BindingClickListener(this, 3);
        // Each listener carries a source id that onClickInternal switches on: 1 is
        // captureStickerButton, 2 is stickerContainer and 3 is footerLayout.
        clickListener1 = new BindingClickListener(this, 1);
        clickListener2 = new BindingClickListener(this, 2);
        // Sets the full-rebind bit and schedules a pass, so the listeners are attached on the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier pending bits are replaced by
                // 0x4, the only bit executeBindings acts on.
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
        // Variable id 3 is the fragment and id 7 is the view model. Any other id returns false,
        // telling the caller this binding has no such variable.
        if (3 == variableId) {
            setFragment((com.meldatro.apps.stamp.ui.main.sticker.ImageStickerFragment) variable);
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
     * Stores the click target, sets bit 0x1, notifies observers of property 3 and schedules a
     * rebind. A new fragment takes effect at once, because onClickInternal reads the field when a
     * click happens, even though a pass with only 0x1 pending does nothing.
     */
    public void setFragment(@Nullable com.meldatro.apps.stamp.ui.main.sticker.ImageStickerFragment Fragment) {
        this.mStickerFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit or rebind follows, and nothing in this class reads
     * the field.
     */
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter that runs during this pass sets its bit on
        // the cleared value and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when the full-rebind bit is present. For example, flags 0x5
        // & 0x4 = 0x4 attaches them, while 0x1 alone (after setFragment) skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.stickerContainer.setOnClickListener(clickListener2);
            this.captureStickerButton.setOnClickListener(clickListener1);
            this.footerLayout.setOnClickListener(clickListener3);
        }
    }

    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each BindingClickListener calls this with the id it was built with. An id outside 1 to 3
     * matches no case and does nothing.
     */
    @Override
    public final void onClickInternal(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the call use the same
                // reference.
                com.meldatro.apps.stamp.ui.main.sticker.ImageStickerFragment stickerFragment = this.mStickerFragment;
                boolean stickerFragmentJavaLangObjectNull = false;

                stickerFragmentJavaLangObjectNull = (stickerFragment) != (null);
                if (stickerFragmentJavaLangObjectNull) {

                    stickerFragment.captureSticker(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean stickerFragmentJavaLangObjectNull = false;
                com.meldatro.apps.stamp.ui.main.sticker.ImageStickerFragment stickerFragment = this.mStickerFragment;

                stickerFragmentJavaLangObjectNull = (stickerFragment) != (null);
                if (stickerFragmentJavaLangObjectNull) {

                    stickerFragment.onBackClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.meldatro.apps.stamp.ui.main.sticker.ImageStickerFragment stickerFragment = this.mStickerFragment;
                boolean stickerFragmentJavaLangObjectNull = false;

                stickerFragmentJavaLangObjectNull = (stickerFragment) != (null);
                if (stickerFragmentJavaLangObjectNull) {

                    stickerFragment.onAddTextClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
