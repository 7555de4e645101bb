/*
 * Builds a compound RelativeLayout that inflates view_scroll_arrow into itself and styles it from
 * XML attributes. Those attributes set the container background, the icon's background tint, and a
 * direction where 1 rotates the icon by 180 degrees. setVisibleArrow shows or hides the inner
 * container.
 */
package com.meldatro.apps.stamp.view;

import app.util.NullCheckUtils;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.meldatro.apps.stamp.R;

import androidx.databinding.DataBindingUtil;

import app.databinding.BadgeBaseBinding;

public final class ScrollArrowView extends RelativeLayout {

    public BadgeBaseBinding binding;

    public int arrowDirection;

    /**
     * Only this two-argument constructor exists, the form used when the view is inflated from XML.
     */
    public ScrollArrowView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void setupListeners() {

    }

    public final void setupViews() {

    }

    @SuppressLint("ResourceType")
    public final void init(Context context, AttributeSet attrs) {
        // attachToRoot true adds the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_scroll_arrow, this, true);

        // Without attributes no styling is read and the inflated layout keeps its own look.
        if (!NullCheckUtils.isNull(attrs)) {
            var ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollArrowView);
            try {
                // Each index is the attribute's position in R.styleable.ScrollArrowView.
                int background = ta.getResourceId(R.styleable.ScrollArrowView_scrollArrowBackground, R.drawable.rounded_item_simple);
                if (binding != null) {
                    if (binding.container != null) binding.container.setBackgroundResource(background);
                }

                // The tint defaults to transparent and goes on the icon's background, not its
                // image.
                int arrowTint = ta.getResourceId(R.styleable.ScrollArrowView_scrollArrowTint, android.R.color.transparent);
                if (binding != null) {
                    if (binding.icon != null) ViewCompat.setBackgroundTintList(binding.icon, ContextCompat.getColorStateList(getContext(), arrowTint));
                }

                // The default 0 keeps the icon as drawn; only 1 flips it, and any other value
                // leaves it unrotated.
                arrowDirection = ta.getInt(R.styleable.ScrollArrowView_arrowDirection, 0);
                if (arrowDirection == 1) {
                    if (binding != null) {
                        if (binding.icon != null) binding.icon.setRotation(180);
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                ta.recycle();
            }
        }

        setupViews();
        setupListeners();
    }

    public final BadgeBaseBinding getMBinding() {
        return this.binding;
    }

    /**
     * Takes a View visibility constant and applies it to the container only, not to this view
     * itself.
     */
    public final void setVisibleArrow(int visible) {
        if (binding != null) {
            if (binding.container != null) binding.container.setVisibility(visible);
        }
    }

}
