/*
 * Follows a finished download from the system broadcast to the media scanner. A download with a
 * file destination is queued, the completion broadcast is sent with its id, and the main looper is
 * idled so the receiver runs and records the service it starts. That service intent is then
 * handled by hand so the scanned paths can be checked.
 */
package com.telratro.mediadroid.services;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.telratro.mediadroid.downloads.DownloadStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The completion scan: a finished download's file goes to the media scanner through MediaScannerService. */
@RunWith(RobolectricTestRunner.class)
public class MediaScannerServiceTest {

    @Test
    public void completedDownloadHandsTheFileToTheMediaScanner() {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "Replay.mp4");
        long id = DownloadStarter.getDownloadManager(app).enqueue(
                new DownloadManager.Request(Uri.parse("http://example.com/replay.mp4")).setDestinationUri(Uri.fromFile(file)));

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(app).getNextStartedService();
        // Robolectric only records started services, so onHandleIntent is called directly with the
        // recorded intent.
        Robolectric.buildService(MediaScannerService.class).create().get().onHandleIntent(scan);

        assertEquals(Collections.singleton(file.getPath()), ShadowMediaScannerConnection.getSavedPaths());
    }
}
