package com.telratro.dl;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.telratro.dl.models.Request;
import com.telratro.mediadroid.database.DatabaseHelper;
import com.telratro.mediadroid.media.MediaFiles;
import com.telratro.mediadroid.providers.Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the requests it is sent, one at a time, to "<name>.lldownload" in the request's
 * directory and renames the file when it is complete. Each download is recorded in the
 * provider's downloads table. CANCEL_ALL stops the running download and drops the queued ones.
 */
public class DownloadService extends Service {

    public static final String ACTION_ADD = "com.telratro.dl.action.ADD";
    public static final String ACTION_CANCEL_ALL = "com.telratro.dl.action.CANCEL_ALL";

    private final List<Download> downloads = new ArrayList<Download>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_ADD.equals(action)) {
            Request request = intent.getParcelableExtra("request");
            if (request != null) {
                Download download = new Download(request);
                synchronized (downloads) {
                    downloads.add(download);
                }
                executor.execute(download);
                return START_NOT_STICKY;
            }
        } else if (ACTION_CANCEL_ALL.equals(action)) {
            synchronized (downloads) {
                for (Download download : downloads) {
                    download.cancel();
                }
            }
        }
        stopIfIdle();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    private void stopIfIdle() {
        synchronized (downloads) {
            if (downloads.isEmpty()) {
                stopSelf(lastStartId);
            }
        }
    }

    private Uri record(Request request, File file) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_URL, request.getUri().toString());
        values.put(DatabaseHelper.COLUMN_PATH, file.getPath());
        values.put(DatabaseHelper.COLUMN_STATUS, DatabaseHelper.STATUS_RUNNING);
        return getContentResolver().insert(Provider.getContentUri(DatabaseHelper.TABLE_DOWNLOADS), values);
    }

    private void updateStatus(Uri item, int status) {
        if (item == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_STATUS, status);
        getContentResolver().update(Provider.getContentUri(DatabaseHelper.TABLE_DOWNLOADS), values,
                DatabaseHelper.COLUMN_ID + "=?", new String[]{item.getLastPathSegment()});
    }

    private class Download implements Runnable {

        private final Request request;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        Download(Request request) {
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection current = connection;
            if (current != null) {
                current.disconnect();
            }
        }

        @Override
        public void run() {
            File file = new File(request.getDirectory(), request.getFileName());
            File tempFile = new File(request.getDirectory(), request.getFileName() + ".lldownload");
            Uri item = null;
            boolean done = false;
            try {
                if (!cancelled) {
                    item = record(request, file);
                    fetch(tempFile);
                    done = !cancelled && tempFile.renameTo(file);
                }
            } catch (Exception e) {
                // Reported through the recorded status
            }
            if (done) {
                new MediaFiles(DownloadService.this).scanFile(file.getPath());
            } else {
                tempFile.delete();
            }
            updateStatus(item, done ? DatabaseHelper.STATUS_DONE : DatabaseHelper.STATUS_FAILED);
            synchronized (downloads) {
                downloads.remove(this);
            }
            stopIfIdle();
        }

        private void fetch(File tempFile) throws IOException {
            tempFile.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while (!cancelled && (count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                output.close();
                input.close();
                connection.disconnect();
            }
        }
    }
}
