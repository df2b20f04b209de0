/*
 * Stand-in for the game engine runner's activity, which can't be had here: the Activity that
 * theSpikeAPI extends, holding the runner's Handler on the main looper.
 */
package com.jalnovia.thespikerm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RunnerActivity extends Activity {
    public static Handler ViewHandler = new Handler(Looper.getMainLooper());
}
