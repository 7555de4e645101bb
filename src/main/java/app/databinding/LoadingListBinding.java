/*
 * Abstract base binding for a list screen: a progress bar and a recycler view inside a root
 * relative layout. It also holds two variables that subclasses fill from setVariable. The views
 * are fixed at construction; the variables are plain mutable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fragment.ItemFragment;
import viewmodel.EditorViewModel;

public abstract class LoadingListBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    // variables
    public ItemFragment itemModel;
    /**
     * Only held as a reference; nothing in this class binds it to a view.
     */
    @Nullable
    public EditorViewModel viewModel;

    public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar loadingBar
        , RecyclerView recyclerView
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

}
