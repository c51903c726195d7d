package xyz.valrovel.ld.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LwDialogFragment;

import com.afollestad.materialdialogs.a_2;

import xyz.valrovel.ld.R;

/**
 * Notice dialog whose single button only closes it.
 */
public class LegalDialog extends LwDialogFragment
        implements
        DialogInterface.OnClickListener {

    /*
     * Lifecycle
     */

    @Override
    public Dialog onCreateDialog(Bundle state) {
        a_2.a_3 builder = new a_2.a_3(getActivity());
        builder.b(R.string.legal_notice);
        builder.a(R.string.legal_message);
        builder.b(R.string.ok, this);
        return builder.a();
    }

    /*
     * DialogInterface.OnClickListener
     */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Allowing state loss means a click that arrives after the activity saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }

    /*
     * Static
     */

    public static void showDialog(FragmentManager fragmentManager) {
        new LegalDialog().show(fragmentManager);
    }

}
