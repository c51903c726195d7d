/*
 * Shows a confirm-or-cancel alert whose contents and behavior come from a Module subclass.
 * newInstance stores the module as a Parcelable argument. onCreateDialog reads it back, gives it
 * the activity, then asks it for the message and positive label. The module is the click listener
 * for both buttons, so its one onClick sees either BUTTON_POSITIVE or BUTTON_NEGATIVE as which.
 */
package com.telratro.mediadroid.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.LwDialogFragment;

import com.afollestad.materialdialogs.AlertDialogWrapper;

/**
 * Confirmation dialog whose message, positive button and click handling come from a Module that
 * travels in the fragment arguments.
 */
public class PromptDialog extends LwDialogFragment {

    public static PromptDialog newInstance(Module module) {
        Bundle args = new Bundle();
        args.putParcelable("module", module);
        PromptDialog dialog = new PromptDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        // The context is never parcelled, so it is assigned here on every dialog creation rather
        // than in newInstance.
        Module module = getArguments().getParcelable("module");
        // The module needs the activity before it builds its texts.
        module.context = getActivity();
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(getActivity());
        builder.setMessage(module.getMessage());
        builder.setPositiveButton(module.getPositiveButtonText(), module);
        builder.setNegativeButton(android.R.string.cancel, module);
        return builder.create();
    }

    /**
     * The part of a prompt that knows what to ask and what to do. The base writes nothing to the
     * Parcel, so a subclass writes and reads only its own fields.
     */
    public static abstract class Module implements Parcelable, DialogInterface.OnClickListener {

        /**
         * Not written by writeToParcel, so it stays null until PromptDialog.onCreateDialog assigns
         * it.
         */
        private transient Context context;

        protected Context getContext() {
            return context;
        }

        public abstract CharSequence getMessage();

        public abstract CharSequence getPositiveButtonText();

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
