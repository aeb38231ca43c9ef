/*
 * Moves a tab indicator between two tabs with sine easing. b asks the inherited a for the
 * indicator rectangle under each tab and eases the left and right edges by the same offset along
 * different curves. It then sets the drawable's horizontal bounds and keeps its current top and
 * bottom.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class SineTabIndicatorInterpolator extends a_2 {

    @Override
    public void b(TabLayout tabLayout, View startTitle, View endTitle, float offset,
                  Drawable tabIndicator) {
        RectF startIndicator = a(tabLayout, startTitle);
        RectF endIndicator = a(tabLayout, endTitle);
        float left, right;

        // The leading edge eases out, the trailing edge eases in.
        if (startIndicator.left < endIndicator.left) {
            left = easeInSine(offset);
            // At offset 0.5 the in-curve gives about 0.293 and the sine about 0.707, so when
            // moving right the right edge runs well ahead and the indicator stretches mid-move.
            right = (float) Math.sin((offset * Math.PI) / 2.0);
        } else {
            left = (float) Math.sin((offset * Math.PI) / 2.0);
            right = easeInSine(offset);
        }

        tabIndicator.setBounds(
                AnimationUtils.lerp((int) (startIndicator.left), (int) (endIndicator.left), left),
                tabIndicator.getBounds().top,
                AnimationUtils.lerp((int) (startIndicator.right), (int) (endIndicator.right), right),
                tabIndicator.getBounds().bottom
        );
    }

    /**
     * Rises slowly from 0 to 1: 0 gives 0, 0.5 about 0.293, 1 gives 1.
     */
    public static float easeInSine(float x) {
        return (float) (1 - Math.cos((x * Math.PI) / 2));
    }
}
