/*
 * Reacts to DownloadManager completion broadcasts by finding where the finished download was saved
 * and asking MediaScannerService to scan that file. How the file is found depends on the platform
 * level. Below Honeycomb and from Nougat onward, it reads the download's local URI column. Between
 * those levels, it asks DownloadManager for the downloaded file's URI. Any failure along the way
 * leaves the file unscanned and raises no error.
 */
package com.telratro.mediadroid.receivers;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.telratro.mediadroid.downloads.DownloadStarter;
import com.telratro.mediadroid.services.MediaScannerService;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Broadcasts without an action, or with any other action, are ignored.
        if (action != null) {
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                handleDownloadComplete(context, intent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private Uri queryLocalUri(DownloadManager manager, long downloadId) {
        Uri fileUri = null;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // Filtering by id gives at most one row, and the cursor is closed before the string is
        // parsed.
        Cursor c = manager.query(query);
        if (c != null) {
            String localUri = null;

            if (c.moveToFirst()) {
                localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            c.close();
            // A missing row or a null column leaves fileUri null.
            if (localUri != null) {
                fileUri = Uri.parse(localUri);
            }
        }
        return fileUri;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private Uri getDownloadedUri(DownloadManager manager, long downloadId) {
        Uri fileUri = null;
        // An exception from either lookup is swallowed and gives null.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = queryLocalUri(manager, downloadId);
            } else {
                fileUri = manager.getUriForDownloadedFile(downloadId);
            }
        } catch (Exception e) {
            // No uri available for this download
        }
        return fileUri;
    }

    protected void handleDownloadComplete(Context context, Intent intent) {
        DownloadManager downloadManager = DownloadStarter.getDownloadManager(context);
        // The -1 default marks a broadcast with no id, and the check below skips it.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId >= 0) {
            Uri fileUri = getDownloadedUri(downloadManager, downloadId);
            if (fileUri != null) {
                MediaScannerService.scanFile(context, fileUri);
            }
        }
    }

}
