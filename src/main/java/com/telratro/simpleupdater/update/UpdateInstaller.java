/*
 * Downloads an update's APK and hands it to the system installer, as an AsyncTask. start binds
 * context, update and listener, then execute runs onPreExecute on the main thread and
 * doInBackground on a worker thread, which fetches update.url into "update.apk". onPostExecute
 * then runs back on the main thread. A successful download is opened with an ACTION_VIEW intent
 * for the APK MIME type. The listener hears onUpdateStart before the download and onUpdateFinish
 * with the outcome after it.
 */
package com.telratro.simpleupdater.update;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telratro.simpleupdater.network.UpdateClient;
import com.telratro.simpleupdater.download.DownloadTask;
import com.telratro.simpleupdater.models.Update;
import com.telratro.simpleupdater.models.UpdateListener;
import com.telratro.simpleupdater.storage.FileStorage;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

public class UpdateInstaller extends DownloadTask<Void, Boolean> {

    //--------------------------------------------------------------------------------
    // @Fields
    //--------------------------------------------------------------------------------
    private Context context;
    /**
     * The listener is optional; when it is null, both callbacks are skipped.
     */
    private UpdateListener listener;
    private Update update;

    //--------------------------------------------------------------------------------
    // @Constructors
    //--------------------------------------------------------------------------------
    private UpdateInstaller(Context context, Update update) {
        this.context = context;
        this.update = update;
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - DownloadTask
    //--------------------------------------------------------------------------------
    @Override
    protected void onPreExecute() {
        Log.i("SimpleUpdater:Installer", "Starting update...");

        if (listener != null) {
            listener.onUpdateStart(update);
        }
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - DownloadTask
    //--------------------------------------------------------------------------------
    @Override
    protected Boolean doInBackground(Void... params) {
        // Any exception from fetching, opening the file or copying is logged and turned into
        // false. onPostExecute still runs, so the listener learns of the failure.
        boolean success = true;

        try {
            downloadApk();
        } catch (Exception e) {
            Log.e("SimpleUpdater:Installer", "Update error", e);
            success = false;
        }

        return success;
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - DownloadTask
    //--------------------------------------------------------------------------------
    @Override
    protected void onPostExecute(Boolean result) {
        Log.i("SimpleUpdater:Installer", "Download finished: " + (result ? "success" : "failed"));

        // The install screen is requested before onUpdateFinish is called.
        if (result) {
            installApk();
        }

        if (listener != null) {
            listener.onUpdateFinish(update, result);
        }
    }

    //--------------------------------------------------------------------------------
    // @Methods - Private
    //--------------------------------------------------------------------------------
    private void downloadApk() throws Exception {
        ResponseBody body = UpdateClient.fetch(update.url);

        try {
            // openOutput here and resolveFile in installApk pick the same directory, so the file
            // written here is the one the install intent points at. The finally block closes the
            // response body even if writing fails, and copyStream closes output through its sink.
            FileOutputStream output = FileStorage.openOutput(context, "update.apk");
            copyStream(body.source(), output);
        } finally {
            body.close();
        }
    }

    private void installApk() {
        File file = FileStorage.resolveFile(context, "update.apk");
        Uri uri = Uri.fromFile(file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a non-Activity context, such as the
        // application context the ContextWrapper overload of start passes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    //--------------------------------------------------------------------------------
    // @Methods - Public
    //--------------------------------------------------------------------------------
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public static void start(ContextWrapper wrapper, Update update, UpdateListener listener) {
        start(wrapper.getApplicationContext(), update, listener);
    }

    public static void start(Context context, Update update, UpdateListener listener) {
        UpdateInstaller installer = new UpdateInstaller(context, update);
        installer.setListener(listener);
        // An AsyncTask may be executed only once, so start builds a fresh installer for each run.
        installer.execute();
    }

}
