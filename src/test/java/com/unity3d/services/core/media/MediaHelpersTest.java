/*
 * Checks that the static helpers in OOoou239OOoouaaau239 and Oooou19dOooou948u19d each pass one
 * value through to an Android builder, a controller or a cast, by building the result under
 * Robolectric and reading the value back. The window-insets and shortcut builders are filled
 * through the helpers and then built. The system bar flags are read back from a real Activity's
 * insets controller. The input helpers are checked for keeping the very objects they are given.
 */
package com.unity3d.services.core.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.PersistableBundle;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    @Test
    public void windowInsetsBuilderHelpersShowInTheBuiltInsets() {
        int bars = WindowInsets.Type.statusBars();
        WindowInsets.Builder builder = new WindowInsets.Builder();

        // These three calls are expected to set, in turn, a visible 24 px top inset, a 30 px inset
        // that ignores visibility, and status bars hidden.
        OOoou239OOoouaaau239.OOoOŽOOoOࣗŽ(builder, bars, Insets.of(0, 24, 0, 0));
        OOoou239OOoouaaau239.O0o00ŬO0o00̹Ŭ(builder, bars, Insets.of(0, 30, 0, 0));
        OOoou239OOoouaaau239.O0o0OŮO0o0OࢎŮ(builder, bars, false);
        WindowInsets insets = builder.build();

        // getInsets is expected to report 24 even though the bars are hidden, while the value that
        // ignores visibility stays separate at 30.
        assertEquals(Insets.of(0, 24, 0, 0), insets.getInsets(bars));
        assertEquals(Insets.of(0, 30, 0, 0), insets.getInsetsIgnoringVisibility(bars));
        assertFalse(insets.isVisible(bars));

        // This helper is expected to build the animation from a type mask, an interpolator and a
        // duration in milliseconds.
        WindowInsetsAnimation animation = OOoou239OOoouaaau239.O0OOoŨO0OOoચŨ(WindowInsets.Type.ime(), new LinearInterpolator(), 250);
        assertEquals(WindowInsets.Type.ime(), animation.getTypeMask());
        assertEquals(250, animation.getDurationMillis());
    }

    @Test
    public void systemBarHelpersChangeOnlyTheirFlags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        int lightNavigationBar = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        int opaqueStatusBar = WindowInsetsController.APPEARANCE_OPAQUE_STATUS_BARS;
        // Light navigation and opaque status are both set first, so the result shows which bits
        // the helpers touched.
        controller.setSystemBarsAppearance(lightNavigationBar | opaqueStatusBar, lightNavigationBar | opaqueStatusBar);

        OOoou239OOoouaaau239.Oo00oƀOo00oરƀ(controller);
        OOoou239OOoouaaau239.O0oOOŲO0oOOࢲŲ(controller);

        // Light navigation is gone, light status is added and opaque status survives, so neither
        // helper may overwrite the whole appearance value.
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | opaqueStatusBar, controller.getSystemBarsAppearance());
    }

    @Test
    public void shortcutBuilderHelpersShowInTheBuiltShortcut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName component = new ComponentName(activity, Activity.class);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("level", "3");
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

        // The builder is made for the id "play" with this Activity as context; each helper then
        // sets one field, which is read back after build().
        ShortcutInfo.Builder builder = Oooou19dOooou948u19d.oOOooşoOOooವş(activity, "play");
        Oooou19dOooou948u19d.O0oOoųO0oOoৈų(builder, 2);
        Oooou19dOooou948u19d.O0oo0ŴO0oo0ဉŴ(builder, component);
        Oooou19dOooou948u19d.O0oooŷO0oooـŷ(builder, extras);
        Oooou19dOooou948u19d.OOOoźOOOoօź(builder, "Play the game");
        Oooou19dOooou948u19d.OOo0ŻOOo0૭Ż(builder, Collections.singleton("game"));
        Oooou19dOooou948u19d.OoO0ƊOoO0јƊ(builder, "Not now");
        Oooou19dOooou948u19d.O0ooŵO0ooॷŵ(builder, icon);
        ShortcutInfo info = builder.build();

        assertEquals("play", info.getId());
        assertEquals(2, info.getRank());
        assertEquals(component, info.getActivity());
        assertEquals("3", info.getExtras().getString("level"));
        assertEquals("Play the game", info.getLongLabel());
        assertEquals(Collections.singleton("game"), info.getCategories());
        assertEquals("Not now", info.getDisabledMessage());
        assertSame(icon, info.getIcon());
    }

    @Test
    public void inputHelpersKeepTheirValues() {
        EditorInfo editorInfo = new EditorInfo();
        String[] types = {"image/png"};
        Oooou19dOooou948u19d.OOoOŽOOoOࣗŽ(editorInfo, types);
        // A change to the caller's array after the call shows in the EditorInfo, so the helper is
        // expected to keep the array itself rather than a copy.
        types[0] = "image/gif";
        assertEquals("image/gif", editorInfo.contentMimeTypes[0]);

        InputContentInfo content = new InputContentInfo(Uri.parse("content://com.jalnovia.thespikerm/image"),
                new ClipDescription("image", new String[] {"image/png"}));
        // This helper is expected to cast its argument to InputContentInfo: the same object comes
        // back, null passes through, and any other type throws ClassCastException.
        assertSame(content, Oooou19dOooou948u19d.O0o00ŬO0o00̹Ŭ(content));
        assertNull(Oooou19dOooou948u19d.O0o00ŬO0o00̹Ŭ(null));
        try {
            Oooou19dOooou948u19d.O0o00ŬO0o00̹Ŭ("text");
            fail("only an InputContentInfo passes");
        } catch (ClassCastException expected) {
        }
    }
}
