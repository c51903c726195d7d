/*
 * Offers the SopCast app through BaseAppDialog's yes/no prompt. Unlike the other app dialogs, its
 * link comes from a string resource rather than a literal.
 */
package xyz.valrovel.ld.dialogs;

import android.support.v4.app.FragmentActivity;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.dialogs.bases.FlavorAppDialog;

public class SopcastDialog extends FlavorAppDialog {

    /*
     * Methods
     */

    @Override
    protected String getAppName() {
        return "SopCast";
    }

    @Override
    protected String getAppUrl() {
        // getString reads from the fragment's context, so this needs the fragment attached. It
        // runs from createIntent when yes is pressed.
        return getString(R.string.sopcast_url);
    }

    /*
     * Static
     */

    public static void showDialog(FragmentActivity activity) {
        new SopcastDialog()
                .showAllowingStateLoss(activity);
    }

}
