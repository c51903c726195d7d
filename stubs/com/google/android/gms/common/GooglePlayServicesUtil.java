/* Stand-in for Google Play services (account sign-in): always answers SUCCESS. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        // Answers without checking the device; the library returns other codes, such as
        // SERVICE_MISSING, when Play services is absent or outdated.
        return ConnectionResult.SUCCESS;
    }
}
