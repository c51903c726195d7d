package com.telratro.mediadroid.services;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The completion scan: a finished download's file goes to the media scanner through MediaScannerService. */
@RunWith(RobolectricTestRunner.class)
public class MediaScannerServiceTest {

    @Test
    public void scanFileHandsTheFileToTheMediaScanner() {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "clip.mp4");

        MediaScannerService.scanFile(app, Uri.fromFile(file));
        Intent scan = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MediaScannerService.class).create().get().onHandleIntent(scan);

        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }
}
