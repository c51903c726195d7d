/*
 * Shows an alert offering an update to the user. The Update travels through the fragment's
 * arguments bundle under "update", is read back in onCreate, and feeds both the message and the
 * positive button. Pressing the update button hands that same Update to
 * UpdaterLauncher.startUpdate, while the remind button only closes the dialog. showUpdate combines
 * creation through newInstance with display.
 */
package com.telratro.simpleupdater.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.SuDialogFragment;
import android.text.Html;
import android.text.TextUtils;

import com.telratro.simpleupdater.R;
import com.telratro.simpleupdater.UpdaterLauncher;
import com.telratro.simpleupdater.models.Update;

public class NotifyDialog extends SuDialogFragment implements DialogInterface.OnClickListener {

    //--------------------------------------------------------------------------------
    // @Fields
    //--------------------------------------------------------------------------------
    private Update update;

    //--------------------------------------------------------------------------------
    // @Override Methods - SuDialogFragment
    //--------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was built by newInstance, which is the only place
        // "update" is put.
        Bundle bundle = getArguments();
        update = bundle.getParcelable("update");

        // Retaining the instance keeps the update field across configuration changes instead of
        // rebuilding the fragment.
        setRetainInstance(true);
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - SuDialogFragment
    //--------------------------------------------------------------------------------
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.su_update_available);
        builder.setMessage(getMessage());
        builder.setPositiveButton(R.string.su_update, this);
        builder.setNegativeButton(R.string.su_remind, this);

        return builder.create();
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - DialogInterface.OnClickListener
    //--------------------------------------------------------------------------------
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = getActivity();

        // Only the positive button is handled here; the negative one relies on AlertDialog
        // dismissing itself after any button click.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                UpdaterLauncher.startUpdate(activity, update);
                break;
        }
    }

    //--------------------------------------------------------------------------------
    // @Methods - Protected
    //--------------------------------------------------------------------------------
    @SuppressWarnings("deprecation")
    protected CharSequence getMessage() {
        String vername = update.vername;

        // The text is passed through Html.fromHtml so the string resources may carry markup. An
        // empty vername, which the parser stores when the JSON has none, selects the message
        // without a version.
        return Html.fromHtml(TextUtils.isEmpty(vername)
                ? getString(R.string.su_update_message)
                : getString(R.string.su_update_message_with_version, vername));
    }

    //--------------------------------------------------------------------------------
    // @Methods - Public
    //--------------------------------------------------------------------------------
    public static NotifyDialog newInstance(Update update) {
        NotifyDialog fragment = new NotifyDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("update", update);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static void showUpdate(FragmentActivity activity, Update update) {
        NotifyDialog dialog = NotifyDialog.newInstance(update);
        dialog.showAllowingStateLoss(activity);
    }

}
