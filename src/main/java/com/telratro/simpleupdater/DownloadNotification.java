/*
 * Notification shown while an update downloads. It uses the system download icon, and tapping it
 * opens the app's launcher activity.
 */
package com.telratro.simpleupdater;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DownloadNotification extends NotificationHelper {

    public DownloadNotification(Context context) {
        super(context);
    }
    
    @Override
    protected PendingIntent createContentIntent() {
        PackageManager packManager = context.getPackageManager();
        String packName = context.getPackageName();
        Intent mainIntent = packManager.getLaunchIntentForPackage(packName);
        // With request code 0 and no flags, a matching existing PendingIntent is reused rather
        // than duplicated.
        return PendingIntent.getActivity(context, 0, mainIntent, 0);
    }

    @Override
    protected int getSmallIconRes(ApplicationInfo appInfo) {
        return android.R.drawable.stat_sys_download;
    }

    @Override
    protected int getTextRes() {
        return R.string.su_notification_text;
    }

    @Override
    protected int getTitleRes(ApplicationInfo appInfo) {
        // Uses the app's label resource when package info was found. A null appInfo falls back to
        // su_notification_title.
        return appInfo != null ? appInfo.labelRes : R.string.su_notification_title;
    }

}
