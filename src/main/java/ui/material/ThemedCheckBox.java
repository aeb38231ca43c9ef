/*
 * Checkbox that tints its button with colors taken from the theme. The constructor wraps the
 * context in a theme overlay and reads an explicit button tint and a useMaterialThemeColors flag.
 * onAttachedToWindow applies the theme tint only when the flag is on and no tint is already set.
 * The tint list is built once from the activated, surface and on-surface colors and then cached.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;

import jp.gartenia.android.video_editor_pro.R;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Four state sets: enabled or disabled, each with checked or unchecked, where a minus sign
     * marks a state that must be absent. Their order matches the color indices used in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] colorStates;
    /**
     * Stays null until the first call to getMaterialThemeColorsTintList, which then reuses it.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;
    static {
        colorStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, -android.R.attr.state_checked},
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        Context themedContext = this.getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // An explicit button tint takes priority over the theme colors.
        if(attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            this.setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Released only after both attributes have been read.
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips when a tint is already set, so an explicit buttonTint from the constructor is
        // kept.
        if(this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        // Passing false clears the tint to null; it does not bring back any earlier tint.
        this.setButtonTintList((z ? this.getMaterialThemeColorsTintList() : null));
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if(this.materialTintList == null) {
            int[] stateColors = new int[ThemedCheckBox.colorStates.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // One color per entry of colorStates, layered over the surface color
            stateColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            stateColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            stateColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            stateColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(ThemedCheckBox.colorStates, stateColors);
        }
        return this.materialTintList;
    }
}
