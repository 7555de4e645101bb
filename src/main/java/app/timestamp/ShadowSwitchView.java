/*
 * Switch row that holds whether the timestamp shadow is on. Construction inflates the binding,
 * registers this view as the switch's listener, then loads the saved preference (true by default)
 * into both the field and the switch. Because the listener is attached first, any change
 * setChecked makes is passed back through onCheckedChanged into the field. toggleShadow flips the
 * switch and relies on that same callback to update the field. This class reads the preference but
 * never writes it.
 */
package app.timestamp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.databinding.SwitchRowBinding;
import viewmodel.EditorViewModel;

import common.utils.AppUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 타임스탬프 그림자 스위치 뷰
 */
public final class ShadowSwitchView extends RelativeLayout implements OnCheckedChangeListener {
    /**
     * Mirrors the switch state; loadShadow, onCheckedChanged and setShadow write it, and isShadow
     * reads it.
     */
    public boolean shadow;

    public @Nullable EditorViewModel viewModel;

    public final @NotNull Calendar calendar;
    public @Nullable SwitchRowBinding binding;

    public final void prepareViews() {
    }

    public final void bindSwitchListener() {
        SwitchRowBinding binding = this.binding;
        if (binding != null) {
            CompoundButton switchControl = binding.switchControl;
            if (switchControl != null) {
                switchControl.setOnCheckedChangeListener(this);
            }
        }
    }

    /**
     * Inflation, which also loads the saved value, runs last, after the calendar field has been
     * set.
     */
    public ShadowSwitchView(@NotNull final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        final Calendar instance = Calendar.getInstance();
        this.calendar = instance;
        this.inflateLayout(context, set);
    }

    /**
     * Bits of mask select the defaults: 2 for set, 4 for defStyleAttr.
     */
    public ShadowSwitchView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 (2 and 4) gives (context, null, 0); mask 0 passes both arguments through.
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void inflateLayout(Context context, AttributeSet set) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated row to this view and hands this view to binding variable 5 before
        // pending bindings are flushed.
        this.binding = DataBindingUtil.inflate(inflater, 2131558579, this, true);
        SwitchRowBinding newBinding = this.binding;
        if (newBinding != null) {
            newBinding.setVariable(5, this);
        }

        ViewDataBinding dataBinding = this.binding;
        if (dataBinding != null) {
            dataBinding.executePendingBindings();
        }
        // The listener is bound before loadShadow so that the restored switch state is seen by
        // onCheckedChanged.
        this.prepareViews();
        this.bindSwitchListener();
        this.loadShadow();
    }

    public final void loadShadow() {
        // Assigns the field first, so it holds the saved value even when the binding or switch is
        // missing.
        boolean shadow = this.shadow = AppUtils.Companion.getBooleanPref(this.getContext(), "TIMESTAMP_TIME_SHADOW", true);

        SwitchRowBinding binding = this.binding;
        if (binding != null) {
            SwitchCompat switchControl = binding.switchControl;
            if (switchControl != null) {
                switchControl.setChecked(shadow);
            }
        }
    }

    public final boolean isShadow() {
        return this.shadow;
    }

    /**
     * The view argument is not read. The switch is set to the opposite of its current state, and
     * onCheckedChanged then copies the new state into shadow. Without a bound switch,
     * requireNonNull throws NullPointerException.
     */
    public final void toggleShadow(@NotNull View view) {
        SwitchRowBinding binding = this.binding;
        Boolean isChecked;
        if (binding != null) {
            CompoundButton switchControl = binding.switchControl;
            if (switchControl != null) {
                isChecked = switchControl.isChecked();
            } else {
                isChecked = null;
            }
        } else {
            isChecked = null;
        }

        Objects.requireNonNull(isChecked);
        final boolean checked = isChecked;

        SwitchRowBinding binding2 = this.binding;
        if (binding2 != null) {
            SwitchCompat switchControl2 = binding2.switchControl;
            if (switchControl2 != null) {
                switchControl2.setChecked(!checked);
            }
        }
    }

    @Nullable
    public final SwitchRowBinding getBinding() {
        return this.binding;
    }

    @Nullable
    public final EditorViewModel getMViewModel() {
        return this.viewModel;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        final SwitchRowBinding binding = this.binding;
        // Reference comparison, so only the bound switch updates the field; with no binding the
        // right side is null and nothing matches.
        if (compoundButton == ((binding != null) ? binding.switchControl : null)) {
            this.shadow = checked;
        }
    }

    public final void setMViewModel(@Nullable final EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Changes only the field; the switch keeps showing its previous state until it is toggled or
     * loadShadow runs.
     */
    public final void setShadow(final boolean shadow) {
        this.shadow = shadow;
    }
}
