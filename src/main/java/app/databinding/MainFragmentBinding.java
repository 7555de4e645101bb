/*
 * Abstract base binding for the main screen layout. It keeps ten view references handed in by a
 * concrete subclass, plus two variables: the hosting fragment and an editor view model.
 * MainScreenBinding reads fragment when it dispatches clicks, so clicks do nothing while fragment
 * is null. That subclass also attaches its listeners and the scroll arrow to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.view.ScrollArrowView;

import viewmodel.EditorViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {


    // views
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final androidx.cardview.widget.CardView cardFirst;
    @NonNull
    public final androidx.cardview.widget.CardView cardSecond;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * MainScreenBinding hands this view, together with recyclerView, to
     * BindingUtils.bindScrollArrow on each full rebind.
     */
    @NonNull
    public final ScrollArrowView scrollArrow;
    @NonNull
    public final ImageButton fabButton;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    public com.meldatro.apps.stamp.ui.main.main.MainFragment fragment;
    @Nullable
    public EditorViewModel viewModel;

    /**
     * The parameter order decides which bindings-array slot ends up in which field, so a subclass
     * must pass views in exactly this order. Each view is stored as given.
     */
    public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout
        , androidx.cardview.widget.CardView cardFirst
        , androidx.cardview.widget.CardView cardSecond
        , RelativeLayout actionLayout
        , LinearLayout bottomLayout
        , RecyclerView recyclerView
        , ScrollArrowView scrollArrow
        , ImageButton fabButton
        , CustomToolbar toolbar
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.scrollArrow = scrollArrow;
        this.fabButton = fabButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

}
