/*
 * Entry points that start UpdaterService with an explicit intent. startCheck passes a URL to
 * check, and startUpdate passes an Update to install.
 */
package com.telratro.simpleupdater;

import android.content.Context;
import android.content.Intent;

import com.telratro.simpleupdater.models.Update;

public class UpdaterLauncher {

    private static Intent createIntent(Context context, String action) {
        Intent updaterIntent = new Intent(action);
        // setClass makes the intent explicit, so UpdaterService receives it whatever the action
        // string is.
        updaterIntent.setClass(context, UpdaterService.class);
        return updaterIntent;
    }

    public static void startCheck(Context context, String url) {
        Intent updaterIntent = createIntent(context, "com.telratro.simpleupdater.action.CHECK");
        // A null url is accepted here, but the service then skips the check.
        updaterIntent.putExtra("url", url);
        context.startService(updaterIntent);
    }

    public static void startUpdate(Context context, Update update) {
        Intent updaterIntent = createIntent(context, "com.telratro.simpleupdater.action.UPDATE");
        updaterIntent.putExtra("update", update);
        context.startService(updaterIntent);
    }

}
