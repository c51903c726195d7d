/*
 * Drives the updater through its intents against a MockWebServer. A check fetches an update list
 * and broadcasts NOTIFY only for a matching newer update; the receiver's dialog button starts
 * UPDATE, which downloads the APK and opens the installer; a failed download shows an error
 * notification; CLEAN deletes the APK. The service works off the main thread, so each test starts
 * it with run and then polls with await.
 */
package com.telratro.simpleupdater;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.telratro.simpleupdater.helper.NotifyReceiver;
import com.telratro.simpleupdater.models.Update;
import com.telratro.simpleupdater.network.UpdateClient;
import com.telratro.simpleupdater.storage.FileStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdaterServiceTest {

    private static final String NOTIFY = "com.telratro.simpleupdater.action.NOTIFY";

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Creates the service with the intent and delivers startCommand with flags 0 and start id 1,
     * returning the instance for shadow checks.
     */
    private UpdaterService run(Intent intent) {
        return Robolectric.buildService(UpdaterService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper before
     * each call; null and Boolean.FALSE mean not ready, and any other value is returned.
     */
    private static <T> T await(Callable<T> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = condition.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Counts every NOTIFY broadcast sent so far, not only this check's. The path carries the
     * request count, so calls ask for /list0, then /list1. It waits for the request, then for the
     * shared OkHttp client to have no running calls.
     */
    private long notifyCount(String list) throws Exception {
        server.enqueue(new MockResponse().setBody(list));
        UpdaterLauncher.startCheck(app, server.url("/list" + server.getRequestCount()).toString());
        run(shadowOf(app).getNextStartedService());
        server.takeRequest(5, TimeUnit.SECONDS);
        await(() -> UpdateClient.getClient().dispatcher().runningCallsCount() == 0);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.stream().filter(i -> NOTIFY.equals(i.getAction())).count();
    }

    @Test
    public void checkNotifiesOnlyANewerUpdateForTheDevice() throws Exception {
        // The first update is for arch "none" and the second has version 1, so neither may trigger
        // a broadcast.
        assertEquals(0, notifyCount("{\"updates\":[{\"arch\":\"none\",\"version\":999,\"url\":\"a\"},"
                + "{\"version\":1,\"url\":\"b\"}]}"));
        // A bare update object is accepted too; since the first list sent nothing, its broadcast
        // is the only one and sits at index 0.
        assertEquals(1, notifyCount("{\"version\":999,\"vername\":\"9.9\",\"url\":\"c\"}"));
        Update update = shadowOf(app).getBroadcastIntents().get(0).getParcelableExtra("update");
        assertEquals(999, update.version);
        assertEquals("c", update.url);
    }

    private Update update(String url) {
        Update update = new Update();
        update.version = 999;
        update.vername = "9.9";
        update.url = url;
        return update;
    }

    @Test
    public void dialogShowsTheVersionAndItsButtonStartsTheUpdate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new NotifyReceiver().onReceive(activity, new Intent(NOTIFY).putExtra("update", update("u")));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("9.9"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.telratro.simpleupdater.action.UPDATE", started.getAction());
        assertEquals("u", ((Update) started.getParcelableExtra("update")).url);
    }

    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        server.enqueue(new MockResponse().setBody("APK BYTES"));
        UpdaterLauncher.startUpdate(app, update(server.url("/app.apk").toString()));
        UpdaterService service = run(shadowOf(app).getNextStartedService());

        // The installer intent must carry the APK MIME type and a file URI pointing at update.apk
        // in FileStorage.
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(FileStorage.resolveFile(app, "update.apk"), apk);
        assertEquals("APK BYTES", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void failedDownloadShowsTheErrorNotification() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        UpdaterLauncher.startUpdate(app, update(server.url("/missing.apk").toString()));
        run(shadowOf(app).getNextStartedService());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        String error = app.getString(R.string.su_notification_error_text);
        // Notification id 1 may be absent while the service is still working, so it is polled
        // until its text equals the error string.
        await(() -> {
            Notification n = shadowOf(manager).getNotification(1);
            return n != null && error.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
    }

    @Test
    public void cleanDeletesTheApk() throws Exception {
        File apk = FileStorage.resolveFile(app, "update.apk");
        // An empty update.apk gives CLEAN a file to delete; await returns once it no longer
        // exists.
        new FileOutputStream(apk).close();
        run(new Intent("com.telratro.simpleupdater.action.CLEAN"));
        await(() -> !apk.exists());
    }
}
