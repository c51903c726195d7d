/*
 * Builds view intents aimed only at the Ustream app, and checks whether that app is installed
 * through the package manager captured at construction.
 */
package xyz.valrovel.ld.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class UstreamIntents {

    private PackageManager packageManager;

    public UstreamIntents(Context context) {
        packageManager = context.getPackageManager();
    }

    public Intent buildUstreamIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(url));
        // With the package set, starting this intent when the app is missing fails instead of
        // offering another app, so check isUstreamInstalled first.
        intent.setPackage("tv.ustream.ustream");

        return intent;
    }

    public boolean isUstreamInstalled() {
        boolean installed;

        try {
            packageManager.getApplicationInfo("tv.ustream.ustream", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

}
