/*
 * Gathers files for the media scanner and deletes videos from disk and from the MediaStore video
 * table. The context passed to the constructor is used for every scan and content resolver call.
 */
package com.telratro.mediadroid.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands files to the media scanner and removes videos together with their MediaStore entry.
 */
public class MediaFiles {

    private Context context;

    public MediaFiles(Context context) {
        this.context = context;
    }

    private void collectFiles(File directory, boolean recursive, List<String> paths) {
        // listFiles gives null when the path is no directory or cannot be read; that case simply
        // adds nothing.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    collectFiles(file, true, paths);
                }
            } else {
                paths.add(file.getPath());
            }
        }
    }

    public void scanDirectory(String path, boolean recursive) {
        List<String> paths = new ArrayList<String>();
        if (path != null) {
            collectFiles(new File(path), recursive, paths);
        }
        // An empty directory or a null path starts no scan.
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile(context, paths.toArray(new String[paths.size()]), null, null);
        }
    }

    public void scanFile(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public void deleteVideo(String path) {
        // The delete result is not checked; the MediaStore row whose DATA column holds this exact
        // path is removed either way.
        new File(path).delete();
        try {
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            // The media store refuses entries this app does not own; the file itself is gone
        }
    }
}
