package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import viewmodel.EditorViewModel;
import com.meldatro.apps.stamp.view.TimestampView;

/**
 * Holds the root ConstraintLayout and the viewModel and timestampView variables. The root field is
 * slot 0, separate from the View passed to the superclass.
 */
public abstract class TimestampViewBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout root;
    // variables
    @org.jetbrains.annotations.Nullable
    public EditorViewModel viewModel;
    @org.jetbrains.annotations.Nullable
    public TimestampView timestampView;

    public TimestampViewBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
    }
}
