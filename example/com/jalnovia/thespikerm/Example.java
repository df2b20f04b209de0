/*
 * Runs the extension end to end as the game runner would and prints each reply. Calls into
 * theSpikeAPI answer only as async events queued on RunnerJNILib.events, so each call is followed
 * by nextEvent, which takes its reply off the queue in call order. The encrypt reply's result
 * feeds the decrypt call. The dialog and media sections then share one Robolectric Activity as the
 * host for the dialog, the shortcut and its component.
 */
package com.jalnovia.thespikerm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.game.killer.TipDialog;
import com.unity3d.services.core.media.OOoou239OOoouaaau239;
import com.unity3d.services.core.media.Oooou19dOooou948u19d;
import com.yoyogames.runner.RunnerJNILib;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays the runner's and the app's part for each of the three parts, under Robolectric
 * as the Android host, and prints what comes back. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Takes the oldest event. Queue.remove throws NoSuchElementException when the call before
     * posted nothing, and a call that posts two would pair every later reply with the wrong call.
     */
    private static Map.Entry<Integer, Map<String, Object>> nextEvent() {
        Map.Entry<Integer, Map<String, Object>> event = RunnerJNILib.events.remove();
        System.out.println("event " + event.getKey() + ": " + event.getValue());
        return event;
    }

    @Test
    public void run() {
        System.out.println("== theSpikeAPI, called as the runner calls it");
        theSpikeAPI.apiEncrypt(1, "Hello from the game");
        // The Base64 text from the encrypt reply is passed on unchanged, so the decrypt event that
        // follows should carry the original message.
        String result = (String) nextEvent().getValue().get("result");
        theSpikeAPI.apiDecrypt(2, result);
        nextEvent();
        theSpikeAPI.currenttimeSync(String.valueOf(System.currentTimeMillis()));
        nextEvent();

        System.out.println("== TipDialog, opened over an Activity");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TipDialog tip = new TipDialog(activity);
        tip.setCancelListener(() -> System.out.println("cancel listener called"));
        tip.show();
        System.out.println("showing: " + TipDialog.getDialog(tip).isShowing());
        // Child 2 of the dialog's root layout is the button row, and child 1 of that row is the
        // second button.
        LinearLayout buttons = (LinearLayout) ((LinearLayout) shadowOf(TipDialog.getDialog(tip)).getView()).getChildAt(2);
        // The second button is clicked first because the dialog still shows after it, while the
        // first button dismisses the dialog.
        buttons.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("second button started " + started.getAction() + " on the still encoded link "
                + started.getData() + ", showing: " + TipDialog.getDialog(tip).isShowing());
        buttons.getChildAt(0).performClick();
        System.out.println("after the first button, showing: " + TipDialog.getDialog(tip).isShowing());

        System.out.println("== media helpers");
        // The builder is made for the id "play"; each helper below sets one field on it, and the
        // printout after build() shows which fields landed.
        ShortcutInfo.Builder shortcut = Oooou19dOooou948u19d.oOOooşoOOooವş(activity, "play");
        Oooou19dOooou948u19d.O0oOoųO0oOoৈų(shortcut, 1);
        Oooou19dOooou948u19d.OOOoźOOOoօź(shortcut, "Play the game");
        Oooou19dOooou948u19d.O0oo0ŴO0oo0ဉŴ(shortcut, new ComponentName(activity, RunnerActivity.class));
        ShortcutInfo info = shortcut.build();
        System.out.println("shortcut " + info.getId() + ": rank " + info.getRank() + ", long label "
                + info.getLongLabel() + ", activity " + info.getActivity());
        WindowInsets.Builder insets = new WindowInsets.Builder();
        // A 24 px top inset for the status bars, marked visible on the next line, so the printout
        // should show both.
        OOoou239OOoouaaau239.OOoOŽOOoOࣗŽ(insets, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        OOoou239OOoouaaau239.O0o0OŮO0o0OࢎŮ(insets, WindowInsets.Type.statusBars(), true);
        WindowInsets built = insets.build();
        System.out.println("insets: status bars " + built.getInsets(WindowInsets.Type.statusBars())
                + ", visible " + built.isVisible(WindowInsets.Type.statusBars()));
    }
}
