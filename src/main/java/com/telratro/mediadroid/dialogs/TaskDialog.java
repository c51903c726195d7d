/*
 * Shows an indeterminate progress dialog whose title and message the create factories store in the
 * fragment arguments. Because they live in the arguments, they survive recreation. A cancel
 * listener may be attached, and onCancel forwards cancellation to it after the fragment's own
 * handling.
 */
package com.telratro.mediadroid.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.LwDialogFragment;

/**
 * A cancelable progress dialog with an optional title and a message, shown while a task runs.
 */
public class TaskDialog extends LwDialogFragment {

    /**
     * Kept only in this field, not in the arguments, so a recreated fragment has no listener until
     * it is set again.
     */
    private DialogInterface.OnCancelListener onCancelListener;

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setTitle(args.getCharSequence("title"));
        dialog.setMessage(args.getCharSequence("message"));
        return dialog;
    }

    /**
     * A title resource of 0 means no title.
     */
    public static TaskDialog create(Context context, int titleResId, int messageResId) {
        // For a zero title the null is stored, and setTitle(null) shows no title.
        CharSequence title = titleResId != 0 ? context.getText(titleResId) : null;
        return create(title, context.getText(messageResId));
    }

    public static TaskDialog create(CharSequence title, CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);

        TaskDialog dialog = new TaskDialog();
        dialog.setArguments(args);
        return dialog;
    }

}
