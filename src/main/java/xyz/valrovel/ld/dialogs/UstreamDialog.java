/*
 * Offers the Ustream app through BaseAppDialog's yes/no prompt. Its fixed market link is opened
 * when the user answers yes.
 */
package xyz.valrovel.ld.dialogs;

import android.support.v4.app.FragmentActivity;

import xyz.valrovel.ld.dialogs.bases.FlavorAppDialog;

public class UstreamDialog extends FlavorAppDialog {

    /*
     * Methods
     */

    @Override
    protected String getAppName() {
        return "Ustream";
    }

    @Override
    protected String getAppUrl() {
        return "market://details?id=tv.ustream.ustream";
    }

    /*
     * Static
     */

    public static void showDialog(FragmentActivity activity) {
        new UstreamDialog().showAllowingStateLoss(activity);
    }

}
