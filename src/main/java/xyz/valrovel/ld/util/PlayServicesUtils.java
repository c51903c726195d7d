/*
 * Wraps the Google Play Services calls used for subscribing: checking that the services are
 * usable, starting the Google account picker, and reading the chosen account name from its result.
 * Failures in the first two are caught and reported as false.
 */
package xyz.valrovel.ld.util;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesUtils {

    public static String getAccountName(int resultCode, Intent data) {
        String accountName = null;

        // Only an OK result carries an account; a cancelled pick yields null.
        if (resultCode == Activity.RESULT_OK) {
            accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        }
        return accountName;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        boolean available;

        try {
            int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            available = statusCode == ConnectionResult.SUCCESS;
        } catch (Exception ignored) {
            available = false;
        }
        return available;
    }

    public static boolean pickAccount(Activity activity, int requestCode) {
        String[] allowedTypes = {"com.google"};
        boolean started;

        try {
            // Only accounts of type com.google are offered and none is preselected; any exception
            // while building or starting the intent returns false.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null, allowedTypes, false, null, null, null, null);
            activity.startActivityForResult(intent, requestCode);
            started = true;
        } catch (Exception ignored) {
            started = false;
        }
        return started;
    }
}
