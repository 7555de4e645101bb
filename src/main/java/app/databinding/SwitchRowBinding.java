/*
 * Holds final references to a row's root ConstraintLayout and its SwitchCompat. It also holds a
 * view model and a ShadowSwitchView handler that stay null until a subclass sets them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.timestamp.ShadowSwitchView;
import viewmodel.EditorViewModel;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public EditorViewModel mViewModel;
    public ShadowSwitchView mSwitchHandler;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchControl;

    /**
     * Stores both views as passed, with no null check.
     */
    public SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.SwitchCompat switchControl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.switchControl = switchControl;
    }
}
