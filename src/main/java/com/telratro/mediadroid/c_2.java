package com.telratro.mediadroid;

import android.text.TextUtils;

import com.telratro.simpleupdater.UpdaterLauncher;

/**
 * Static configuration set by the app's startup.
 */
public class c_2 {

    private static String key;
    private static String updaterUrl;

    /**
     * Keeps the key given by the app.
     */
    public static void b(String value) {
        key = value;
    }

    /**
     * Keeps the updater URL and starts the update check with it; with no URL there is no check.
     */
    public static void c(String url) {
        updaterUrl = url;
        if (!TextUtils.isEmpty(url)) {
            UpdaterLauncher.startCheck(Application.getContext(), url);
        }
    }

    public static class a_2 {

        /**
         * Turns the ads on or off; DownloadServices.Ads.isEnabled() reads the same flag.
         */
        public static void a(boolean enabled) {
            DownloadServices.Ads.enabled = enabled;
        }
    }
}
