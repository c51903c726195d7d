/* Stand-in for Google Play services (account sign-in): only the status code the app compares. */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
