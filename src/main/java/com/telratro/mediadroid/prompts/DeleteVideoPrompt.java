/*
 * Confirmation prompt for deleting one video file. The file path travels inside the prompt through
 * a Parcel, so it goes wherever the prompt is parcelled, and a positive button press hands it to
 * MediaFiles for deletion.
 */
package com.telratro.mediadroid.prompts;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.dialogs.PromptDialog;
import com.telratro.mediadroid.media.MediaFiles;

public class DeleteVideoPrompt extends PromptDialog.Module {

    public static final Parcelable.Creator<DeleteVideoPrompt> CREATOR = new Parcelable.Creator<DeleteVideoPrompt>() {
        @Override
        public DeleteVideoPrompt[] newArray(int size) {
            return new DeleteVideoPrompt[size];
        }
        
        @Override
        public DeleteVideoPrompt createFromParcel(Parcel parcel) {
            return new DeleteVideoPrompt(parcel);
        }
    };
    
    /**
     * Path of the video to delete, set only from the parcel.
     */
    private String path;
    
    protected DeleteVideoPrompt(Parcel parcel) {
        path = parcel.readString();
    }
    
    @Override
    public CharSequence getMessage() {
        return getContext().getText(R.string.delete_video_message);
    }

    @Override
    public CharSequence getPositiveButtonText() {
        return getContext().getText(R.string.delete_video);
    }
    
    @Override
    public void onClick(DialogInterface di, int which) {
        // Any other button, such as negative, leaves the file in place.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new MediaFiles(getContext()).deleteVideo(path);
        }
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base module's data is written first and the path after it.
        super.writeToParcel(parcel, flags);
        parcel.writeString(path);
    }

}
