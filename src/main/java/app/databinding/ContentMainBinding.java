/*
 * Holds the main content layout's divider, container, tab strip, toolbar and ViewPager for callers
 * that reach them by name, together with an editor view model and a sticker dialog fragment as
 * bound variables. The constructor only stores the views and hands the root and observed-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.ui.main.sticker.ImageStickerDialogFragment;
import com.google.android.material.tabs.TabLayout;

import viewmodel.EditorViewModel;

public abstract class ContentMainBinding extends ViewDataBinding {

    public final View dividerView;


    public final LinearLayout containerLayout;


    public final TabLayout tabLayout;


    public final CustomToolbar toolbar;


    public final ViewPager viewPager;


    public ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, LinearLayout containerLayout, TabLayout tabLayout, CustomToolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.containerLayout = containerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public EditorViewModel viewModel;

    public ImageStickerDialogFragment fragment;
}
