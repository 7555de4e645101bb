package com.google.android.material.tabs;

import com.google.android.material.animation.AnimationUtils;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class TabFadeIndicator extends TabIndicatorInterpolator {
    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        // The indicator takes startTab's bounds below offset 0.5 and endTab's from 0.5 on.
        RectF rect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, offset < 0.5f ? startTab : endTab);
        float alpha = offset < 0.5f ? AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, offset) : AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, offset);
        indicator.setBounds((int)rect.left, indicator.getBounds().top, (int)rect.right, indicator.getBounds().bottom);
        // Drawable alpha runs 0 to 255; an alpha of 0.5 gives 127 after truncation.
        indicator.setAlpha((int)(255.0f * alpha));
    }
}
