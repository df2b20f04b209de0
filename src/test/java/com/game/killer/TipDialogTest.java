/*
 * Checks TipDialog under Robolectric. Each test gets a freshly shown dialog over a new Activity
 * and reaches the views through the shadow's root view: a LinearLayout of two texts and a row of
 * two buttons. The tests pin the layout and check that Back leaves the dialog open. They also
 * check that the first button runs the cancel listener, if one is set, and dismisses, and that the
 * second opens a link while the dialog stays up.
 */
package com.game.killer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {
    private Activity activity;
    private TipDialog tip;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        tip = new TipDialog(activity);
        tip.show();
    }

    private AlertDialog dialog() {
        return TipDialog.getDialog(tip);
    }

    /** Button 0 or 1 of the dialog's button row. */
    private TextView button(int index) {
        LinearLayout layout = (LinearLayout) shadowOf(dialog()).getView();
        return (TextView) ((LinearLayout) layout.getChildAt(2)).getChildAt(index);
    }

    @Test
    public void showsTwoTextsAndTwoButtonsAndIgnoresBack() {
        LinearLayout layout = (LinearLayout) shadowOf(dialog()).getView();
        assertEquals(3, layout.getChildCount());
        // Only the lengths are compared, so the test holds whatever the stored texts read as.
        assertEquals(19, ((TextView) layout.getChildAt(0)).getText().length());
        assertEquals(39, ((TextView) layout.getChildAt(1)).getText().length());
        assertEquals(2, ((LinearLayout) layout.getChildAt(2)).getChildCount());
        assertTrue(dialog().isShowing());

        dialog().onBackPressed();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void firstButtonCallsTheListenerAndDismisses() {
        boolean[] cancelled = {false};
        tip.setCancelListener(() -> cancelled[0] = true);

        button(0).performClick();

        assertTrue(cancelled[0]);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void firstButtonWithoutListenerOnlyDismisses() {
        // No listener was set, so the click must tolerate a null listener and still dismiss.
        button(0).performClick();

        assertFalse(dialog().isShowing());
    }

    @Test
    public void secondButtonOpensTheLinkAndStaysOpen() {
        button(1).performClick();

        // getNextStartedActivity gives null if nothing was started, which would fail the next line
        // with a NullPointerException rather than an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(25, intent.getData().toString().length());
        assertTrue(dialog().isShowing());
    }
}
