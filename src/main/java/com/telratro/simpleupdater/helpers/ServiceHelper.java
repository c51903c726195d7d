/*
 * Gives the update client a "simpleupdater" directory inside the app's cache directory.
 */
package com.telratro.simpleupdater.helpers;

import android.content.Context;

import com.telratro.simpleupdater.network.UpdateClient;

import java.io.File;

public class ServiceHelper {

    /**
     * Gives the update client its response cache, which the check's max-stale header relies on.
     */
    public static void init(Context context) {
        UpdateClient.init(new File(context.getCacheDir(), "simpleupdater"));
    }
}
