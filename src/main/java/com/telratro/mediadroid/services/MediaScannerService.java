/*
 * Background worker that scans media files. A SCAN intent scans a directory, recursively unless
 * told otherwise. A SCAN_FILE intent scans the single file named by the intent's data URI, and
 * scanFile builds and starts that intent.
 */
package com.telratro.mediadroid.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telratro.mediadroid.media.MediaFiles;

public class MediaScannerService extends BackgroundService {

	public MediaScannerService() {
		super("MediaScannerService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		// Intents without an action are dropped.
		if (action != null) {
			handleAction(intent, action);
		}
	}

	protected void handleAction(Intent intent, String action) {
		if (action.equals("com.telratro.mediadroid.action.SCAN")) {
			String path = intent.getStringExtra("path");
			// Recursion defaults to true when the extra is absent.
			boolean recursive = intent.getBooleanExtra("recursive", true);
			new MediaFiles(this).scanDirectory(path, recursive);
		}
		if (action.equals("com.telratro.mediadroid.action.SCAN_FILE")) {
		    Uri uri = intent.getData();
		    // Only the path part of the URI is passed on, so the URI is taken to name a local
		    // file.
		    new MediaFiles(this).scanFile(uri.getPath());
		}
	}

	public static void scanFile(Context context, Uri fileUri) {
	    Intent intent = new Intent(context, MediaScannerService.class);
        intent.setAction("com.telratro.mediadroid.action.SCAN_FILE");
        intent.setData(fileUri);
        context.startService(intent);
	}

}
