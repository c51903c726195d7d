/*
 * Base for the updater's notifications. buildNotification assembles a notification from hooks a
 * subclass supplies: text and title resources, a small icon and an optional tap intent, plus the
 * app's own icon as the large icon. The app's ApplicationInfo is looked up on each build and
 * passed to the hooks, which must cope with it being null. show posts the result under a fixed id,
 * so each notification from any subclass replaces the one before it.
 */
package com.telratro.simpleupdater;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public abstract class NotificationHelper {

    protected Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null instead of throwing when the package cannot be resolved.
     */
    protected ApplicationInfo getAppInfo() {
        PackageManager packageManager = context.getPackageManager();
        String appName = context.getPackageName();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(appName, 0);
        } catch (Exception e) {
            // Failed, assume we can't find it.
        }
        return appInfo;
    }

    protected Bitmap getLargeIcon(ApplicationInfo appInfo) {
        // When app info is missing, falls back to the subclass's small icon, requested with null
        // info. The bitmap is decoded again on every build.
        int iconResId = appInfo != null ? appInfo.icon : getSmallIconRes(null);
        return BitmapFactory.decodeResource(context.getResources(), iconResId);
    }

    protected NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The default of null gives a notification that does nothing when tapped, and subclasses
     * override it.
     */
    protected PendingIntent createContentIntent() {
        return null;
    }

    public Notification buildNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        ApplicationInfo appInfo = getAppInfo();
        int notificationTextResId = getTextRes();
        CharSequence contentText = context.getText(notificationTextResId);
        int notificationTitleResId = getTitleRes(appInfo);
        CharSequence contentTitle = context.getText(notificationTitleResId);

        notificationBuilder.setContentIntent(createContentIntent());
        notificationBuilder.setContentTitle(contentTitle);
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setLargeIcon(getLargeIcon(appInfo));
        notificationBuilder.setSmallIcon(getSmallIconRes(appInfo));
        return notificationBuilder.build();
    }

    public void show() {
        NotificationManager notificationManager = getNotificationManager();
        // UpdaterService also uses id 1 for its foreground notification, so all of these share one
        // slot.
        notificationManager.notify(1, buildNotification());
    }

    protected abstract int getSmallIconRes(ApplicationInfo appInfo);

    protected abstract int getTextRes();

    protected abstract int getTitleRes(ApplicationInfo appInfo);

}
