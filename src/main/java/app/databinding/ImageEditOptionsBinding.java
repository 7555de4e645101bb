/*
 * Holds typed references to the views of a text-style options layout, plus the ColorTextDialog
 * model that a subclass binds. The views are nine radio buttons, a text input, apply and reset
 * buttons, a divider and the layouts around them. A concrete subclass finds the views, casts each
 * one into its constructor slot and fills mTextStyleModel through its own setter. This class only
 * keeps the views in final fields, so callers can reach them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.ColorTextDialog;

public abstract class ImageEditOptionsBinding extends ViewDataBinding {

    /**
     * Not final and not set here. A subclass setter assigns it, and it stays null until then.
     */
    public ColorTextDialog mTextStyleModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioFirst;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioSecond;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton applyButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioThird;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioFourth;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioFifth;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioSixth;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton resetButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioSeventh;
    @NonNull
    public final android.widget.RelativeLayout optionsLayout;
    @NonNull
    public final android.widget.LinearLayout sectionLayout;
    @NonNull
    public final android.widget.RadioGroup optionGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputText;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioEighth;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioNinth;

    public ImageEditOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton radioFirst
        , androidx.appcompat.widget.AppCompatRadioButton radioSecond
        , androidx.appcompat.widget.AppCompatButton applyButton
        , androidx.appcompat.widget.AppCompatRadioButton radioThird
        , androidx.appcompat.widget.AppCompatRadioButton radioFourth
        , androidx.appcompat.widget.AppCompatRadioButton radioFifth
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatRadioButton radioSixth
        , androidx.appcompat.widget.AppCompatButton resetButton
        , androidx.appcompat.widget.AppCompatRadioButton radioSeventh
        , android.widget.RelativeLayout optionsLayout
        , android.widget.LinearLayout sectionLayout
        , android.widget.RadioGroup optionGroup
        , androidx.appcompat.widget.AppCompatEditText inputText
        , android.widget.LinearLayout footerLayout
        , androidx.appcompat.widget.AppCompatRadioButton radioEighth
        , androidx.appcompat.widget.AppCompatRadioButton radioNinth
    ) {
        // The base class is set up first, and _localFieldCount tells it how many observable fields
        // this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments mirror the parameter list one to one, so any change to the parameter
        // order must be made on both sides together.
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.applyButton = applyButton;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioFifth = radioFifth;
        this.divider = divider;
        this.radioSixth = radioSixth;
        this.resetButton = resetButton;
        this.radioSeventh = radioSeventh;
        this.optionsLayout = optionsLayout;
        this.sectionLayout = sectionLayout;
        this.optionGroup = optionGroup;
        this.inputText = inputText;
        this.footerLayout = footerLayout;
        this.radioEighth = radioEighth;
        this.radioNinth = radioNinth;
    }
}
