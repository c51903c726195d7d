/*
 * Reads download settings from the default shared preferences, using the same keys and defaults as
 * the preferences screen. This gives each value a sensible default before the user ever opens that
 * screen.
 */
package com.telratro.mediadroid.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, which the preferences screen also writes.
 */
public class DownloadPreferences {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * True when downloads go through the system DownloadManager instead of the app's service.
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        return getPreferences(context).getBoolean("useDownloadManager", false);
    }

    public static String getDownloadPath(Context context) {
        // The public Downloads directory is the fallback when no path was saved; a saved empty
        // string is returned as is.
        String defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        return getPreferences(context).getString("downloadPath", defaultPath);
    }
}
