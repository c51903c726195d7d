package com.telratro.mediadroid.downloads;

import android.content.Context;
import android.text.TextUtils;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.media.MediaExtensions;
import com.telratro.mediadroid.utils.FileNameUtils;
import com.telratro.mediadroid.utils.FileUtils;

import java.io.File;

public class FileNames {

    /**
     * Returns the first name that is free both as the final file and as its ".lldownload" partial.
     * For example, if "clip.mp4" is taken, it tries "clip (1).mp4", then "clip (2).mp4". The loop
     * ends only when a free name is found.
     */
    private static File findAvailableFile(String filePath, String fileName) {
        String[] fileNameParts = FileNameUtils.splitExtension(fileName);
        File file = new File(filePath, fileName);
        File tempFile = new File(filePath, fileName + ".lldownload");
        int tries = 1;

        while (file.exists() || tempFile.exists()) {
            fileName = FileNameUtils.joinExtension(String.format("%s (%d)",
                    fileNameParts[0], tries), fileNameParts[1]);

            file = new File(filePath, fileName);
            tempFile = new File(filePath, fileName + ".lldownload");

            tries++;
        }

        return file;
    }

    private static String getAppName(Context context) {
        return sanitizeFileName(context.getString(R.string.app_name));
    }

    public static String resolveFileName(Context context, String filePath, String fileName) {
        // A null or empty title falls back to the app name with invalid characters removed.
        if (TextUtils.isEmpty(fileName)) {
            fileName = getAppName(context);
        }
        // Names without a known media extension get ".mp4" added, so "Movie" becomes "Movie.mp4".
        if (MediaExtensions.getMimeType(fileName) == null) {
            fileName = fileName + ".mp4";
        }
        return findAvailableFile(filePath, fileName).getName();
    }

    public static String sanitizeFileName(String fileName) {
        return FileUtils.replaceInvalidChars(fileName, "");
    }
}
