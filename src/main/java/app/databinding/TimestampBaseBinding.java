/*
 * Holds a timestamp row's views (an image icon, a name TextView, a LinearLayout container and a
 * RelativeLayout row) and three nullable variables: the row's handler, an EditorViewModel and the
 * TimestampData. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.stamp.timestamp.TimestampViewHolder;
import viewmodel.EditorViewModel;
import com.meldatro.apps.stamp.data.TimestampData;

public abstract class TimestampBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout row;
    // variables
    @org.jetbrains.annotations.Nullable
    public TimestampViewHolder timestampHandler;
    @org.jetbrains.annotations.Nullable
    public EditorViewModel viewModel;
    @org.jetbrains.annotations.Nullable
    public TimestampData timestampData;

    /**
     * Only the four views are assigned here; the three variable fields stay null until the
     * subclass's setters run.
     */
    public TimestampBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AppCompatImageView icon
        , @NonNull TextView name
        , @NonNull LinearLayout container
        , @NonNull RelativeLayout row
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.name = name;
        this.container = container;
        this.row = row;
    }
}
