/*
 * Chooses where the downloaded file lives: the app's external cache directory when one is
 * available, otherwise app-private internal storage. resolveFile and openOutput apply the same
 * null check on getExternalCacheDir, so a name written through openOutput is found again by
 * resolveFile.
 */
package com.telratro.simpleupdater.storage;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class FileStorage {

    //--------------------------------------------------------------------------------
    // @Methods - Public
    //--------------------------------------------------------------------------------
    public static File resolveFile(Context context, String filename) {
        File tmpDir = context.getExternalCacheDir();
        if (tmpDir == null) {
            return context.getFileStreamPath(filename);
        }

        File file = new File(tmpDir, filename);
        return file;
    }

    @SuppressLint("WorldReadableFiles")
    public static FileOutputStream openOutput(Context context, String filename) throws Exception {
        FileOutputStream output;
        File tmpDir = context.getExternalCacheDir();

        if (tmpDir == null) {
            // The world-readable mode lets another app, such as the one opening the APK, read a
            // file kept in internal storage.
            output = context.openFileOutput(filename, Context.MODE_WORLD_READABLE);
        } else {
            File file = new File(tmpDir, filename);
            output = new FileOutputStream(file);
        }

        return (output);
    }

}
