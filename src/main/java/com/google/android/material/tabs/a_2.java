package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The tab indicator interpolator (material 1.3's TabIndicatorInterpolator, which material 1.2.1
 * lacks): places the selected-tab indicator between two tabs while the selection moves.
 */
public abstract class a_2 {

    /** The indicator's bounds under a tab: the tab's own bounds, empty for no tab. */
    public RectF a(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** Sets the indicator's bounds for the given offset (0 = start tab, 1 = end tab). */
    public abstract void b(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable tabIndicator);
}
