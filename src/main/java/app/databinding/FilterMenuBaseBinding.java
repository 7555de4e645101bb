/*
 * Holds the filter menu's eight views and its two variables. Subclasses pass the views in a fixed
 * order, and the constructor stores each one in its final field after handing the binding
 * component, root and observed-field count to ViewDataBinding. The viewModel and menuView fields
 * start null, and nothing in this class assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import viewmodel.EditorViewModel;
import com.meldatro.apps.stamp.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.view.TimestampMenuView;

/**
 * Holds the filter menu views: a scroll view, a row of four buttons, a recycler view and a
 * toolbar. It also holds the viewModel and menuView variables.
 */
public abstract class FilterMenuBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final KRecyclerView recyclerView;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatButton thirdButton;
    @NonNull
    public final AppCompatButton fourthButton;
    @NonNull
    public final CustomToolbar toolbar;
    // variables
    @org.jetbrains.annotations.Nullable
    public EditorViewModel viewModel;
    @org.jetbrains.annotations.Nullable
    public TimestampMenuView menuView;

    /**
     * The order of the arguments is positional. The four AppCompatButtons share one type, so
     * swapping two of them in a subclass call would compile and silently swap which field each
     * button lands in.
     */
    public FilterMenuBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull HorizontalScrollView scrollView
        , @NonNull KRecyclerView recyclerView
        , @NonNull LinearLayout buttonRow
        , @NonNull AppCompatButton firstButton
        , @NonNull AppCompatButton secondButton
        , @NonNull AppCompatButton thirdButton
        , @NonNull AppCompatButton fourthButton
        , @NonNull CustomToolbar toolbar
    ) {
        // Java requires the superclass constructor to run first; the final view fields are
        // assigned only after ViewDataBinding is set up.
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.buttonRow = buttonRow;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.toolbar = toolbar;
    }
}
