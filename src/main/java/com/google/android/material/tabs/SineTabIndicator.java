package com.google.android.material.tabs;

import com.google.android.material.animation.AnimationUtils;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class SineTabIndicator extends TabIndicatorInterpolator {
    /**
     * Slow start: 0 gives 0, 0.5 gives about 0.293, 1 gives 1.
     */
    public static float easeInSine(float fraction) {
        return (float)(1.0 - Math.cos(fraction * 3.141592653589793 / 2.0));
    }

    /**
     * Fast start: 0 gives 0, 0.5 gives about 0.707, 1 gives 1.
     */
    public static float easeOutSine(float fraction) {
        return (float)Math.sin(fraction * 3.141592653589793 / 2.0);
    }

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);
        float leftFraction = 0.0f;
        float rightFraction = 0.0f;
        // Moving right, the right edge gets the larger fraction (0.707 against 0.293 at offset
        // 0.5); moving left, the left edge does.
        if (startRect.left < endRect.left) {
            leftFraction = SineTabIndicator.easeInSine(offset);
            rightFraction = SineTabIndicator.easeOutSine(offset);
        } else {
            leftFraction = SineTabIndicator.easeOutSine(offset);
            rightFraction = SineTabIndicator.easeInSine(offset);
        }
        indicator.setBounds(AnimationUtils.lerp((int)startRect.left, (int)endRect.left, leftFraction), indicator.getBounds().top, AnimationUtils.lerp((int)startRect.right, (int)endRect.right, rightFraction), indicator.getBounds().bottom);
    }
}
