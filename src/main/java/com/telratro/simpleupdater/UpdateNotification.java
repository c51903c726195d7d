/*
 * Notification posted when an update fails. It shows the error icon and error texts, and tapping
 * it sends the same update back to UpdaterService with the UPDATE action, so the install runs
 * again.
 */
package com.telratro.simpleupdater;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.telratro.simpleupdater.models.Update;

public class UpdateNotification extends NotificationHelper {

    /**
     * Put into the tap intent as an extra, which UpdaterService reads back with getParcelable.
     */
    private Update update;

    public UpdateNotification(Context context, Update update) {
        super(context);
        this.update = update;
    }

    @Override
    protected PendingIntent createContentIntent() {
        Intent updateIntent = new Intent(context, UpdaterService.class);
        updateIntent.setAction("com.telratro.simpleupdater.action.UPDATE");
        updateIntent.putExtra("update", update);
        return PendingIntent.getService(context, 0, updateIntent, 0);
    }

    @Override
    protected int getSmallIconRes(ApplicationInfo appInfo) {
        return android.R.drawable.stat_notify_error;
    }

    @Override
    protected int getTextRes() {
        return R.string.su_notification_error_text;
    }

    @Override
    protected int getTitleRes(ApplicationInfo appInfo) {
        // Uses the app's label resource when info is present, and the error title resource only
        // when it is missing.
        return appInfo != null ? appInfo.labelRes : R.string.su_notification_error_title;
    }

}
