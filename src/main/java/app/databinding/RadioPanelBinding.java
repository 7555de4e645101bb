/*
 * Keeps final references to a panel with a radio group, three radio buttons, a title and an action
 * button. It also holds a view model and a DateTimeSelectView handler that subclass setters
 * assign.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.timestamp.DateTimeSelectView;
import viewmodel.EditorViewModel;

public abstract class RadioPanelBinding extends ViewDataBinding {

    /**
     * Both start null and are the only fields here that can change after construction.
     */
    public EditorViewModel mViewModel;
    public DateTimeSelectView mPanelClickHandler;
    @NonNull
    public final android.widget.RadioButton radioFirst;
    @NonNull
    public final android.widget.RadioButton radioSecond;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;
    @NonNull
    public final android.widget.RadioButton radioThird;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Three parameters share the RadioButton type, so the subclass must pass them in exactly this
     * order. A swap compiles and binds the wrong button to radioFirst, radioSecond or radioThird.
     */
    public RadioPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioFirst
        , android.widget.RadioButton radioSecond
        , androidx.constraintlayout.widget.ConstraintLayout panelLayout
        , android.widget.RadioButton radioThird
        , android.widget.RadioGroup radioGroup
        , androidx.appcompat.widget.AppCompatButton actionButton
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.panelLayout = panelLayout;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }
}
