/*
 * Binds the web view screen, where the close button is the only bound behaviour: one
 * BindingClickListener is attached on a full rebind and forwards clicks to the activity's close
 * handler. Dirty bits live in mDirtyFlags under this object's lock. setActivity sets 0x1 and
 * invalidateAll sets 0x4, but executeBindings acts only on 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;

import callback.BindingClickListener;
import web.WebViewModel;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding implements BindingClickListener.ClickCallback {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362514, 2);
        sViewIds.put(2131362510, 3);
        sViewIds.put(2131362511, 4);
        sViewIds.put(2131362159, 5);
        sViewIds.put(2131362551, 6);
    }


    /**
     * This starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1;

    public final View.OnClickListener clickListener;


    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6: indices 2 to 6 come from the id table above, while 0 and 1
        // are found by mapBindings without it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (ProgressBar) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (CustomToolbar) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (WebView) bindings[6]
        );
        // Only the close button and the root are cleared here; the views found by id are left as
        // they are.
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // This schedules the first bind, which attaches the close listener; that listener's
        // callback id 1 is never checked by handleClick.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                setActivity((com.meldatro.apps.stamp.ui.webview.WebViewActivity) variable);
                return true;
            case 7 :
                setViewModel((WebViewModel) variable);
                return true;
        }
        return false;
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

        // Only the full-rebind bit attaches the listener; bit 0x1 from setActivity is cleared
        // without touching any view, because the activity is looked up at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(this.clickListener);
        }
    }

    // the only callback of this layout is the close button
    @Override
    public final void handleClick(int callbackId, View param1) {
        com.meldatro.apps.stamp.ui.webview.WebViewActivity activity = this.activity;
        if (activity != null) {
            activity.onClickClose(param1);
        }
    }

    /**
     * Replaces any pending bits with 0x4, the only bit that executeBindings tests.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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

    public void setActivity(com.meldatro.apps.stamp.ui.webview.WebViewActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind, because nothing in
     * executeBindings reads it.
     */
    public void setViewModel(WebViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
