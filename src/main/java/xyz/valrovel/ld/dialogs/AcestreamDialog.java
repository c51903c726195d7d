/*
 * Offers the Acestream app through BaseAppDialog's shared yes/no prompt. The fixed market link
 * returned here is opened when the user answers yes.
 */
package xyz.valrovel.ld.dialogs;

import android.support.v4.app.FragmentActivity;

import xyz.valrovel.ld.dialogs.bases.FlavorAppDialog;

public class AcestreamDialog extends FlavorAppDialog {

    /*
     * Methods
     */

    @Override
    protected String getAppName() {
        return "Acestream";
    }

    @Override
    protected String getAppUrl() {
        return "market://details?id=org.acestream.media";
    }

    /*
     * Static
     */

    public static void showDialog(FragmentActivity activity) {
        // Uses LwDialogFragment's show variant that takes an activity and allows state loss.
        new AcestreamDialog()
                .showAllowingStateLoss(activity);
    }

}
