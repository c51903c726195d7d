/*
 * Base for prompts that offer an external app. The title and message are built from the subclass's
 * app name, and pressing yes opens the subclass's URL through ActivityUtils as a VIEW intent.
 * Subclasses supply only getAppName and getAppUrl.
 */
package xyz.valrovel.ld.dialogs.bases;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LwDialogFragment;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.telratro.mediadroid.utils.ActivityUtils;

import xyz.valrovel.ld.R;

public abstract class BaseAppDialog extends LwDialogFragment
        implements
        DialogInterface.OnClickListener {

    /*
     * Lifecycle
     */

    @Override
    public Dialog onCreateDialog(Bundle state) {
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(getActivity());
        String appName = getAppName();
        // Both strings are format resources that take the app name, for example "Acestream" from
        // AcestreamDialog.
        String title = getString(R.string.dialog_app_title, appName);
        String text = getString(R.string.dialog_app_text, appName);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.yes, this);
        builder.setNegativeButton(R.string.no, this);

        return builder.create();
    }

    /*
     * Interfaces - DialogInterface.OnClickListener
     */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button does anything here; a click on no falls through with no action.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ActivityUtils.startActivity(getContext(), createIntent());
        }
    }

    /*
     * Methods
     */

    protected Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = getAppUrl();
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The URL is parsed without checks, so a market: link like AcestreamDialog's goes to
        // whatever handles that scheme.
        intent.setData(Uri.parse(url));
        return intent;
    }

    protected abstract String getAppName();

    protected abstract String getAppUrl();

}
