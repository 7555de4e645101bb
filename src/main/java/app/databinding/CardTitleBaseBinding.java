/*
 * Holds the views of a titled card: a LinearLayout, a CardView and a RelativeLayout content area,
 * plus a nullable title string. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding and stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTitleBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout contentLayout;
    // variables
    @org.jetbrains.annotations.Nullable
    public String title;

    /**
     * The title field is not set here and starts null until the subclass's setter stores a value.
     */
    public CardTitleBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LinearLayout container
        , @NonNull CardView cardView
        , @NonNull RelativeLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }
}
