/*
 * Shows the legal notice as a titled message with a single OK button. The fragment is its own
 * button listener, so pressing OK dismisses it. showDialog builds and shows a fresh instance each
 * time.
 */
package xyz.valrovel.ld.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LwDialogFragment;

import com.afollestad.materialdialogs.AlertDialogWrapper;

import xyz.valrovel.ld.R;

public class LegalDialog extends LwDialogFragment
        implements
        DialogInterface.OnClickListener {

    /*
     * Lifecycle
     */

    @Override
    public Dialog onCreateDialog(Bundle state) {
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(getActivity());
        builder.setTitle(R.string.legal_notice);
        builder.setMessage(R.string.legal_message);
        // Passing this routes the click to onClick below.
        builder.setPositiveButton(R.string.ok, this);
        return builder.create();
    }

    /*
     * DialogInterface.OnClickListener
     */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK is the only button registered, so any click lands here. Allowing state loss lets the
        // dismissal go through even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /*
     * Static
     */

    public static void showDialog(FragmentManager fragmentManager) {
        new LegalDialog().show(fragmentManager);
    }

}
