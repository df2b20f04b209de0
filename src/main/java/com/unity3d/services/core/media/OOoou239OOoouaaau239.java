/*
 * Static helpers that forward to Android window-inset APIs. One creates an inset animation, three
 * write inset values or visibility into a WindowInsets.Builder, and two change system bar
 * appearance flags on a WindowInsetsController. Nothing is stored, and each call acts only on its
 * arguments.
 */
package com.unity3d.services.core.media;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class OOoou239OOoouaaau239 {
    public static WindowInsetsAnimation O0OOoŨO0OOoચŨ(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void O0o00ŬO0o00̹Ŭ(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }

    public static void O0o0OŮO0o0OࢎŮ(WindowInsets.Builder builder, int typeMask, boolean visible) {
        builder.setVisible(typeMask, visible);
    }

    public static void O0oOOŲO0oOOࢲŲ(WindowInsetsController windowInsetsController) {
        // Passing appearance 0 with mask 16 clears only the bit 16 flag and leaves all other
        // appearance bits as they are.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void OOoOŽOOoOࣗŽ(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void Oo00oƀOo00oરƀ(WindowInsetsController windowInsetsController) {
        // Mask and value are both 8, so only bit 8 is set and the other appearance bits are
        // untouched.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
