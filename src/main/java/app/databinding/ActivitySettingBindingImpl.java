/*
 * Binds the settings screen: it wires eight views to click handlers on the activity, shows the
 * current language and the app version, and keeps a theme label in step with a LiveData from the
 * view model. All pending work is one dirty-flag word guarded by this object's monitor. Setters,
 * LiveData callbacks and invalidateAll set bits and request a rebind; executeBindings takes and
 * clears the bits, then updates only the views whose bits are set. Clicks reach handleClick
 * through BindingClickListener with a fixed callback id, and the activity is read when the click
 * happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.setting.SettingActivity;

import common.utils.AppUtils;
import common.utils.BindingUtils;

import appinfo.AppInfoUtils;
import callback.BindingClickListener;
import setting.SettingViewModel;

/**
 * Implements ClickCallback so that each BindingClickListener made in the constructor calls back
 * into handleClick with its own id.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements BindingClickListener.ClickCallback {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Only indices 12 to 16 come from this id table; the constructor reads indices 0 to 11
        // from the same array, which mapBindings fills from the layout.
        sViewIds.put(2131362510, 12);
        sViewIds.put(2131362511, 13);
        sViewIds.put(2131362379, 14);
        sViewIds.put(2131362445, 15);
        sViewIds.put(2131362536, 16);
    }


    // bit 0: theme LiveData, bit 1: activity, bit 2: view model, bit 3: full rebind
    public long mDirtyFlags = -1;

    public final LinearLayout themeLayout;

    public final TextView privacyPolicyText;

    public final LinearLayout languageLayout;

    public final TextView languageText;

    public final TextView moreAppsText;

    public final TextView ratingText;

    public final TextView shareText;

    public final TextView emailText;

    public final TextView blogText;

    public final View.OnClickListener languageClickListener;

    public final View.OnClickListener privacyPolicyClickListener;

    public final View.OnClickListener ratingClickListener;

    public final View.OnClickListener shareClickListener;

    public final View.OnClickListener moreAppsClickListener;

    public final View.OnClickListener themeClickListener;

    public final View.OnClickListener blogClickListener;

    public final View.OnClickListener emailClickListener;


    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots hold indices 0 to 16, and the next constructor casts every one of them
        // to a view; the null argument is the include table, which this layout does not use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewIds));
    }

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 watches the theme LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (NestedScrollView) bindings[14]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[2]
                , (CustomToolbar) bindings[12]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[11]
        );
        this.themeLayout = (LinearLayout) bindings[1];
        // Each view has already been located by this point, so clearing its tag leaves the tag
        // null for other use.
        this.themeLayout.setTag(null);
        this.privacyPolicyText = (TextView) bindings[10];
        this.privacyPolicyText.setTag(null);
        this.languageLayout = (LinearLayout) bindings[3];
        this.languageLayout.setTag(null);
        this.languageText = (TextView) bindings[4];
        this.languageText.setTag(null);
        this.moreAppsText = (TextView) bindings[5];
        this.moreAppsText.setTag(null);
        this.ratingText = (TextView) bindings[6];
        this.ratingText.setTag(null);
        this.shareText = (TextView) bindings[7];
        this.shareText.setTag(null);
        this.emailText = (TextView) bindings[8];
        this.emailText.setTag(null);
        this.blogText = (TextView) bindings[9];
        this.blogText.setTag(null);
        this.rootLayout.setTag(null);
        this.themeValueText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        languageClickListener = new BindingClickListener(this, 2);
        // The second argument is the id that handleClick switches on: 1 theme, 2 language, 3 more
        // apps, 4 rating, 5 share, 6 email, 7 blog and 8 privacy policy.
        privacyPolicyClickListener = new BindingClickListener(this, 8);
        ratingClickListener = new BindingClickListener(this, 4);
        shareClickListener = new BindingClickListener(this, 5);
        moreAppsClickListener = new BindingClickListener(this, 3);
        themeClickListener = new BindingClickListener(this, 1);
        blogClickListener = new BindingClickListener(this, 7);
        emailClickListener = new BindingClickListener(this, 6);
        // The flags start at -1, with every bit set, and this narrows them to the full-rebind bit
        // 0x8 before the first bind, which attaches these listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 7 are the activity and the view model; any other id returns false, so the
        // caller can tell that this layout does not use that variable.
        switch(variableId) {
            case 1 :
                setActivity((com.meldatro.apps.stamp.ui.setting.SettingActivity) variable);
                return true;
            case 7 :
                setViewModel((SettingViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, set up by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) { 
            case 0 :
                return onChangeViewModelLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(LiveData ViewModelLiveData, int fieldId) {
        // Only field id 0 marks the theme bit; any other id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class request a rebind, so the new theme value reaches
            // the label.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelThemeValueLiveData = null;
        java.lang.String appInfoHolderGetLanguage = null;
        SettingViewModel viewModel = this.viewModel;

        // The language is read only on a full rebind; a view model or theme change leaves the
        // language label as it was.
        if ((dirtyFlags & 0x8L) != 0) {
            appInfoHolderGetLanguage = (AppInfoUtils.AppInfoHolder.getLanguage());
        }


        // The mask 0xd covers bits 0, 2 and 3. Example: setViewModel sets 0x4; 0x4 & 0xd is 0x4,
        // so the theme is re-read, while 0x4 & 0x8 is 0, so the listeners and language stay
        // untouched. The activity bit 0x2 falls in neither mask.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData viewModelThemeLiveData = null;
            if (viewModel != null) {
                viewModelThemeLiveData = viewModel.getThemeLiveData();
            }
            // Registering on every pass moves the observer to the current view model's LiveData,
            // or drops it when there is none, so a replaced view model stops driving this label.
            updateLiveDataRegistration(0, viewModelThemeLiveData);

            // With no view model or no LiveData, the theme label is set from null.
            if (viewModelThemeLiveData != null) {
                viewModelThemeValueLiveData = (String) viewModelThemeLiveData.getValue();
            }
        }

        // Listeners are attached once per full rebind, and each click looks up the activity
        // itself, so setActivity never needs these views re-bound.
        if ((dirtyFlags & 0x8L) != 0) {

            this.emailText.setOnClickListener(this.emailClickListener);
            this.languageLayout.setOnClickListener(this.languageClickListener);
            this.privacyPolicyText.setOnClickListener(this.privacyPolicyClickListener);
            this.ratingText.setOnClickListener(this.ratingClickListener);
            this.shareText.setOnClickListener(this.shareClickListener);
            this.moreAppsText.setOnClickListener(this.moreAppsClickListener);
            this.themeLayout.setOnClickListener(this.themeClickListener);
            this.blogText.setOnClickListener(this.blogClickListener);
            BindingUtils.setLanguageLabel(this.languageText, appInfoHolderGetLanguage);
            // The version is looked up from the root view's context on every full rebind.
            TextViewBindingAdapter.setText(this.footerText, "ver " + AppUtils.getAppVersion(getRoot().getContext()));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This runs under the same 0xd mask, so the theme label follows each LiveData change
            // and each new view model.
            BindingUtils.setThemeLabel(this.themeValueText, viewModelThemeValueLiveData);
        }
    }

    /**
     * Each case reads the activity when the click happens and skips the call when it is null, so
     * clicks before setActivity do nothing; an unknown id matches no case and has no effect.
     */
    @Override
    public final void handleClick(int callbackId, View param1) {
        switch (callbackId) { 
            case 1: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickTheme(param1);
                }
                break;
            }
            case 2: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickLanguage(param1);
                }
                break;
            }
            case 3: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickMoreApps(param1);
                }
                break;
            }
            case 4: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickRating(param1);
                }
                break;
            }
            case 5: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickShare(param1);
                }
                break;
            }
            case 6: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickSendEmail(param1);
                }
                break;
            }
            case 7: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickBlog(param1);
                }
                break;
            }
            case 8: {
                boolean activityIsNotNull = false;
                com.meldatro.apps.stamp.ui.setting.SettingActivity activity = this.activity;
                activityIsNotNull = (activity) != (null);
                if (activityIsNotNull) {
                    activity.onClickPrivacyPolicy(param1);
                }
                break;
            }
        }
    }

    /**
     * This overwrites rather than ORs, dropping other pending bits, because bit 0x8 alone passes
     * both the 0x8 and 0xd tests in executeBindings (0x8 & 0xd is 0x8) and so reaches every view
     * update.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * This returns true from construction, and after any setter, LiveData change or invalidateAll,
     * until executeBindings clears the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The activity is stored before the bit is set, so a rebind triggered here sees it;
     * notifyPropertyChanged(1) tells observers of this binding that variable id 1 changed.
     */
    public void setActivity(com.meldatro.apps.stamp.ui.setting.SettingActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x4 makes the next executeBindings re-register the theme LiveData on this view model and
     * relabel the theme.
     */
    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

}
