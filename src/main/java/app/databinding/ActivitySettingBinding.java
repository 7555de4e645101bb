/*
 * Base type for the settings screen binding. It holds the layout views that other code reaches by
 * name, plus two bound variables: a view model and the hosting activity. The constructor only
 * stores the views it is handed and passes the binding component, root and observed-field count up
 * to ViewDataBinding. The concrete subclass finds the views and fills both variables through its
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.setting.SettingActivity;

import setting.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;


    public final NestedScrollView scrollView;


    public final LinearLayout containerLayout;


    public final TextView themeValueText;


    public final CustomToolbar toolbar;


    public final TextView toolbarTitleView;


    public final LinearLayout footerLayout;


    public final TextView footerText;


    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, NestedScrollView scrollView, LinearLayout containerLayout, TextView themeValueText, CustomToolbar toolbar, TextView toolbarTitleView, LinearLayout footerLayout, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.containerLayout = containerLayout;
        this.themeValueText = themeValueText;
        this.toolbar = toolbar;
        this.toolbarTitleView = toolbarTitleView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    /**
     * Assign this through the subclass setter, because only the setter marks the dirty bit and
     * requests a rebind.
     */
    public SettingViewModel viewModel;

    public SettingActivity activity;
}
