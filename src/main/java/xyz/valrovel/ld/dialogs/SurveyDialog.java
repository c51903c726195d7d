/*
 * Shows a survey message at most once per preferences store. showDialog reads a stored flag, shows
 * the dialog, and then sets the flag, so later calls do nothing. The body is a layout whose two
 * platform text views receive the survey lines; the first line is formatted with a cycle count. OK
 * only dismisses the dialog.
 */
package xyz.valrovel.ld.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LwDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.telratro.mediadroid.preferences.DownloadPreferences;

import xyz.valrovel.ld.R;

public class SurveyDialog extends LwDialogFragment
        implements
        DialogInterface.OnClickListener {

    /*
     * Lifecycle
     */

    @Override
    public Dialog onCreateDialog(Bundle state) {
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(getActivity());
        View view = createContentView();
        builder.setPositiveButton(R.string.ok, this);
        builder.setView(view);
        return builder.create();
    }

    /*
     * DialogInterface.OnClickListener
     */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismissAllowingStateLoss();
    }

    /*
     * Methods
     */

    private View createContentView() {
        // Filled into the first line's format string, so its placeholder reads 5.
        int cycles = 5;
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_survey, null);

        String line1 = getString(R.string.survey_line1, cycles);
        String line2 = getString(R.string.survey_line2);

        // The dialog_survey layout must contain views with the platform ids text1 and text2,
        // otherwise these are null and setText throws.
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        TextView text2 = (TextView) view.findViewById(android.R.id.text2);

        text1.setText(line1);
        text2.setText(line2);

        return view;
    }

    /*
     * Static
     */

    public static void showDialog(FragmentActivity activity) {
        SharedPreferences preferences = DownloadPreferences.getPreferences(activity);

        // A missing key reads as false, so the survey appears the first time this runs for a given
        // store.
        if(!preferences.getBoolean("surveyWasShown", false)){
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is set as soon as the dialog is shown, so closing it without reading still
            // counts as shown.
            new SurveyDialog().show(activity);
            editor.putBoolean("surveyWasShown", true);
            // apply writes the flag in the background without blocking the caller.
            editor.apply();
        }
    }

}
