package com.telratro.mediadroid.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.util.Pair;

import com.telratro.dl.DownloadService;
import com.telratro.dl.models.Request;
import com.telratro.mediadroid.preferences.DownloadPreferences;
import com.telratro.mediadroid.providers.Provider;
import com.telratro.vihosts.models.Vimedia;
import com.telratro.vihosts.models.Vitrack;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadStarterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Context context;
    private File dir;
    private String referer;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        dir = tmp.newFolder();
        DownloadPreferences.getEditor(context).putString("downloadPath", dir.getPath()).commit();
    }

    private Vimedia media(String url) {
        Vimedia media = new Vimedia();
        media.streamUrl = url;
        media.title = "clip.mp4";
        media.headers = Collections.singletonMap("Referer", "http://page/");
        return media;
    }

    /** Starts the service with the intent as it arrives from another process and waits for its status. */
    private int runService(Intent intent, MockWebServer server, String command) throws Exception {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        copy.setExtrasClassLoader(Request.class.getClassLoader());
        DownloadService service = Robolectric.buildService(DownloadService.class, copy).create().startCommand(0, 1).get();
        referer = server.takeRequest(5, TimeUnit.SECONDS).getHeader("Referer");
        if (command != null) {
            service.onStartCommand(new Intent(command), 0, 2);
        }
        for (int i = 0; i < 100; i++) {
            Cursor c = context.getContentResolver().query(Provider.getContentUri("downloads"), new String[]{"status"}, null, null, "_id DESC");
            if (c.moveToFirst() && c.getInt(0) > 0) {
                return c.getInt(0);
            }
            Thread.sleep(50);
        }
        return 0;
    }

    @Test
    public void serviceSavesFreeNameWithHeadersAndRenames() throws Exception {
        new File(dir, "clip.mp4").createNewFile();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("video-bytes"));
        Vimedia media = media(server.url("/v.mp4").toString());
        Vitrack subtitle = new Vitrack();
        subtitle.type = Vitrack.Type.SUBTITLE;
        subtitle.url = "http://host/s.srt";
        media.tracks.add(subtitle);

        DownloadStarter.downloadMedia(context, media);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = app.getNextStartedService();
        assertEquals("com.telratro.dl.action.ADD", intent.getAction());
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        Request srt = app.getNextStartedService().getParcelableExtra("request");
        assertEquals("clip (1).mp4.srt", srt.getFileName());
        assertEquals(context.getString(com.telratro.mediadroid.R.string.download_started, dir.getPath()), ShadowToast.getTextOfLatestToast());

        assertEquals(1, runService(intent, server, null));
        assertEquals("http://page/", referer);
        assertEquals("video-bytes", new String(Files.readAllBytes(new File(dir, "clip (1).mp4").toPath())));
        assertFalse(new File(dir, "clip (1).mp4.lldownload").exists());
        server.shutdown();
    }

    @Test
    public void cancelAllStopsTheDownload() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("slow-bytes").throttleBody(1, 1, TimeUnit.SECONDS));
        DownloadStarter.downloadMedia(context, media(server.url("/v.mp4").toString()));

        assertEquals(2, runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(),
                server, "com.telratro.dl.action.CANCEL_ALL"));
        assertFalse(new File(dir, "clip.mp4").exists());
        assertFalse(new File(dir, "clip.mp4.lldownload").exists());
        server.shutdown();
    }

    @Test
    public void managerGetsTheRequestWhenEnabled() {
        DownloadPreferences.getEditor(context).putBoolean("useDownloadManager", true).commit();

        DownloadStarter.downloadMedia(context, media("http://host/v.mp4"));

        DownloadManager.Request request = shadowOf(DownloadStarter.getDownloadManager(context)).getRequest(0);
        assertEquals(Uri.parse("http://host/v.mp4"), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(new File(dir, "clip.mp4")), shadowOf(request).getDestination());
        assertEquals(Collections.singletonList(Pair.create("Referer", "http://page/")), shadowOf(request).getRequestHeaders());
    }
}
