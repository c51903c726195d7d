/*
 * Starts activities from any context, logging instead of crashing when no app handles the intent.
 */
package com.telratro.mediadroid.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ActivityUtils {

    /**
     * Starts the activity, in a new task when the context is no activity; a missing activity is
     * logged instead of thrown.
     */
    public static void startActivity(Context context, Intent intent) {
        // A service or application context has no task to join, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ActivityUtils", "No activity for " + intent, e);
        }
    }
}
