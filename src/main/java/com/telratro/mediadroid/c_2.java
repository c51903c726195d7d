package com.telratro.mediadroid;

/**
 * Static configuration set by the app's startup.
 */
public class c_2 {

    private static String key;
    private static String updaterUrl;

    /**
     * Keeps the key given by the app.
     */
    public static void setKey(String value) {
        key = value;
    }

    /**
     * Keeps the updater URL for the update check.
     */
    public static void setUpdaterUrl(String url) {
        updaterUrl = url;
    }

    public static String getUpdaterUrl() {
        return updaterUrl;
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
