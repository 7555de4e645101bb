/*
 * Holds the views of a badge layout: an image icon and two RelativeLayouts. The constructor passes
 * the binding component, root view and observed-field count to ViewDataBinding, then stores each
 * view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout backgroundLayout;

    /**
     * localFieldCount is the number of observable fields the subclass watches; BadgeBinding passes
     * 0.
     */
    public BadgeBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AppCompatImageView icon
        , @NonNull RelativeLayout container
        , @NonNull RelativeLayout backgroundLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.backgroundLayout = backgroundLayout;
    }
}
