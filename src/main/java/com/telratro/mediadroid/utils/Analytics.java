/*
 * Writes screen names and event pairs to the debug log under one tag.
 */
package com.telratro.mediadroid.utils;

import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Screen and event tracking. No analytics service is linked, so both are written to the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void trackScreen(Fragment fragment) {
        // Only the simple class name is logged, so two classes with the same simple name look
        // alike.
        Log.d(TAG, "screen: " + fragment.getClass().getSimpleName());
    }

    public static void trackEvent(String category, String value) {
        Log.d(TAG, "event: " + category + " = " + value);
    }

}
