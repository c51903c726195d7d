/*
 * Service that handles three updater actions. CHECK hands a URL to UpdateChecker, CLEAN runs
 * UpdateCleaner, and UPDATE hands a parcelled Update to UpdateInstaller with this service as the
 * listener. While an install runs, the service stays in the foreground with a download
 * notification. When the installer reports the end, the service leaves the foreground and, on
 * failure, posts a notification that lets the user retry.
 */
package com.telratro.simpleupdater;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.telratro.simpleupdater.helpers.ServiceHelper;
import com.telratro.simpleupdater.models.Update;
import com.telratro.simpleupdater.models.UpdateListener;
import com.telratro.simpleupdater.update.UpdateChecker;
import com.telratro.simpleupdater.update.UpdateCleaner;
import com.telratro.simpleupdater.update.UpdateInstaller;

public class UpdaterService extends IntentService implements UpdateListener {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any intent is handled, so ServiceHelper is set up before the checker,
        // cleaner or installer run.
        ServiceHelper.init(this);
    }

    @Override
    protected void onHandleIntent(Intent i) {
        String action = i.getAction();
        Bundle extras = i.getExtras();
        // Each action is checked on its own, and unknown actions fall through every check.
        if (action.equals("com.telratro.simpleupdater.action.CHECK")) {
            checkUpdate(extras);
        }
        if (action.equals("com.telratro.simpleupdater.action.CLEAN")) {
            cleanUp();
        }
        if (action.equals("com.telratro.simpleupdater.action.UPDATE")) {
            performUpdate(extras);
        }
    }

    protected void checkUpdate(Bundle extras) {
        String url = extras.getString("url");
        if (url != null) {
            UpdateChecker.check(this, url);
        }
    }

    protected void cleanUp() {
        UpdateCleaner.clean(this);
    }

    protected void performUpdate(Bundle extras) {
        // A missing extra gives null, and the update is skipped.
        Update update = extras.getParcelable("update");
        if (update != null) {
            UpdateInstaller.start(this, update, this);
        }
    }

    @Override
    public void onUpdateFinish(Update update, boolean successful) {
        // true also removes the download notification, so the failure notification posted next
        // takes over the id 1 slot.
        stopForeground(true);
        if (!successful) {
            new UpdateNotification(this, update).show();
        }
    }

    @Override
    public void onUpdateStart(Update update) {
        Notification notification = new DownloadNotification(this).buildNotification();
        // Id 1 is the same id NotificationHelper.show posts under.
        startForeground(1, notification);
    }

}
