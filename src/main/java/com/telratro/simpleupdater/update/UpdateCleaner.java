/*
 * Removes a previously downloaded "update.apk", the name UpdateInstaller writes, from wherever
 * FileStorage.resolveFile places it. clean is the entry point and builds a short-lived cleaner
 * around the given context.
 */
package com.telratro.simpleupdater.update;

import android.content.Context;

import com.telratro.simpleupdater.storage.FileStorage;

import java.io.File;

public class UpdateCleaner {

    //--------------------------------------------------------------------------------
    // @Fields
    //--------------------------------------------------------------------------------
    private Context context;

    //--------------------------------------------------------------------------------
    // @Constructors
    //--------------------------------------------------------------------------------
    public UpdateCleaner(Context context) {
        this.context = context;
    }

    //--------------------------------------------------------------------------------
    // @Methods
    //--------------------------------------------------------------------------------
    private void deleteApk() {
        File file = FileStorage.resolveFile(context, "update.apk");
        // The existence check makes cleaning a no-op when nothing was downloaded. The result of
        // delete is ignored, so a delete that does not succeed goes unreported.
        if (file.exists()) {
            file.delete();
        }
    }

    //--------------------------------------------------------------------------------
    // @Methods - Public
    //--------------------------------------------------------------------------------
    public static void clean(Context context) {
        UpdateCleaner cleaner = new UpdateCleaner(context);
        cleaner.deleteApk();
    }

}
