/*
 * Confirmation prompt that cancels every download. The dialog asks the module for its message and
 * its positive button text, then passes each button press to onClick, and only the positive button
 * starts the cancel.
 */
package com.telratro.mediadroid.prompts;

import android.content.DialogInterface;
import android.os.Parcelable;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.dialogs.PromptDialog;
import com.telratro.mediadroid.downloads.DownloadStarter;
import com.telratro.mediadroid.utils.ModuleCreator;

public class CancelDownloadsPrompt extends PromptDialog.Module {

    /**
     * Rebuilds the prompt from a parcel through ModuleCreator, which is given only the class
     * because the prompt holds no fields of its own.
     */
    public static final Parcelable.Creator<CancelDownloadsPrompt> CREATOR = new ModuleCreator<CancelDownloadsPrompt>(CancelDownloadsPrompt.class);
    
    @Override
    public CharSequence getMessage() {
        return getContext().getText(R.string.cancel_confirmation);
    }

    @Override
    public CharSequence getPositiveButtonText() {
        return getContext().getText(R.string.cancel_all);
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        // Negative or neutral presses close the prompt and leave downloads running.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DownloadStarter.cancelDownloads(getContext());
        }
    }

}
