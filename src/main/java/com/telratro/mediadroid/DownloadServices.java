package com.telratro.mediadroid;

import com.telratro.dl.DownloadService;

/**
 * The download service and content provider authority used by the library, and the ads flag.
 */
public class DownloadServices {

    public static Class<?> getServiceClass() {
        return DownloadService.class;
    }

    public static String getAuthority() {
        return Application.getContext().getPackageName() + ".provider";
    }

    public static class Ads {

        static volatile boolean enabled;

        public static boolean isEnabled() {
            return enabled;
        }
    }
}
