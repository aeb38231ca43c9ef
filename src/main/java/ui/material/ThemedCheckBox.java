package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import attrs.Styleables;

import colors.ThemeColors;

import jp.gartenia.android.video_editor_pro.R;

import resources.ResourceColors;

import styling.StyledAttributes;

import theme.ThemeOverlay;

public class ThemedCheckBox extends AppCompatCheckBox {
    public static final int[][] colorStates;
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;
    static {
        // Each row pairs with the same index in stateColors. A negative attribute means the state
        // must be absent. Row order matters because ColorStateList uses the first row that
        // matches.
        colorStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the default checkbox style before super, so the view's
        // context already carries that theme overlay.
        super(ThemeOverlay.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context themedContext = this.getContext();
        TypedArray attributes = StyledAttributes.obtain(themedContext, attributeSet, Styleables.CHECK_BOX, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // Index 0 is an explicit button tint, and it takes priority over the theme colors.
        if(attributes.hasValue(0)) {
            this.setButtonTintList(ResourceColors.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied only when no tint was set, so an explicit tint from the layout
        // is kept.
        if(this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        // Passing false clears the tint entirely instead of restoring an earlier one.
        this.setButtonTintList((z ? this.getMaterialThemeColorsTintList() : null));
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and cached, so later theme changes are not picked up.
        if(this.materialTintList == null) {
            int[] stateColors = new int[ThemedCheckBox.colorStates.length];
            int colorControlActivated = ThemeColors.resolve(this, R.attr.colorControlActivated);
            int colorSurface = ThemeColors.resolve(this, R.attr.colorSurface);
            int colorOnSurface = ThemeColors.resolve(this, R.attr.colorOnSurface);
            // One color per entry of colorStates, layered over the surface color
            stateColors[0] = ThemeColors.blend(colorSurface, colorControlActivated, 1.0f);
            stateColors[1] = ThemeColors.blend(colorSurface, colorOnSurface, 0.54f);
            // The disabled rows use the same color whether checked or not.
            stateColors[2] = ThemeColors.blend(colorSurface, colorOnSurface, 0.38f);
            stateColors[3] = ThemeColors.blend(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(ThemedCheckBox.colorStates, stateColors);
        }
        return this.materialTintList;
    }
}
