/*
 * Holds an icon-and-label layout: a RelativeLayout root, an image view and a text view. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding and
 * stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView label;

    /**
     * The field named root stores rootLayout; the root View parameter goes only to the superclass.
     */
    public IconTextBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RelativeLayout rootLayout
        , @NonNull AppCompatImageView icon
        , @NonNull TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.icon = icon;
        this.label = label;
    }
}
