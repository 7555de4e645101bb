/*
 * Holds an image-filter panel: a KRecyclerView, a LinearLayout container, a SeekBar and a nullable
 * ImageFilterView variable. The constructor hands the binding component, root and observed-field
 * count to ViewDataBinding and stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.stamp.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.stamp.view.ImageFilterView;

public abstract class ImageFilterBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final KRecyclerView recyclerView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SeekBar seekBar;
    // variables
    @org.jetbrains.annotations.Nullable
    public ImageFilterView filterView;

    /**
     * filterView is not assigned here; it stays null until the subclass's setter runs.
     */
    public ImageFilterBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull KRecyclerView recyclerView
        , @NonNull LinearLayout container
        , @NonNull SeekBar seekBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.seekBar = seekBar;
    }
}
