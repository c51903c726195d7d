package com.telratro.mediadroid.downloads;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.telratro.dl.models.Request;
import com.telratro.mediadroid.DownloadServices;
import com.telratro.mediadroid.R;
import com.telratro.mediadroid.preferences.DownloadPreferences;
import com.telratro.vihosts.models.Vimedia;
import com.telratro.vihosts.models.Vitrack;

import java.io.File;
import java.util.Map;

/**
 * Starts downloads either through the system DownloadManager or through the app's own download
 * service, depending on a preference.
 */
public class DownloadStarter {

    private Context context;

    public DownloadStarter(Context context) {
        this.context = context;
    }

    private Intent createIntent(String action) {
        Intent intent = new Intent(action);
        intent.setClass(context, DownloadServices.getServiceClass());
        return intent;
    }

    private boolean startDownload(String url, String filePath, String fileName, Map<String, String> headers) {
        Uri uri = Uri.parse(url);
        File file = new File(filePath, fileName);
        return downloadFile(uri, file, headers);
    }

    /**
     * Any exception from either path becomes false. download() turns that into a toast.
     */
    private boolean downloadFile(Uri uri, File file, Map<String, String> headers) {
        boolean result = false;

        try {
            if (DownloadPreferences.isDownloadManagerEnabled(context)) {
                downloadWithManager(uri, file, headers);
            } else {
                downloadWithService(uri, file, headers);
            }

            result = true;
        } catch (Exception e) {
            // A failure is reported through the return value
        }

        return result;
    }

    protected void downloadWithManager(Uri uri, File file, Map<String, String> headers) throws Exception {
        DownloadManager manager = getDownloadManager(context);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.fromFile(file));

        // allowScanningByMediaScanner exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }

        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                request.addRequestHeader(key, value);
            }
        }

        // The id returned by enqueue is not kept, so this class cannot cancel or query the
        // download later.
        manager.enqueue(request);
    }

    protected void downloadWithService(Uri uri, File file, Map<String, String> headers) throws Exception {
        // The service reads the request under the "request" extra. Both actions target the class
        // chosen by DownloadServices.
        Intent intent = createIntent("com.telratro.dl.action.ADD");
        Request request = new Request(uri);
        // The service takes the name and the directory separately, so the file is split back into
        // both.
        request.setFileName(file.getName());
        request.setDirectory(file.getParent());
        if (headers != null) {
            request.setHeaders(headers);
        }
        intent.putExtra("request", request);
        context.startService(intent);
    }

    public void cancelAllDownloads() {
        Intent intent = createIntent("com.telratro.dl.action.CANCEL_ALL");
        context.startService(intent);
    }

    public void download(Vimedia vimedia) {
        String filePath = DownloadPreferences.getDownloadPath(context);
        String fileName = FileNames.resolveFileName(context, filePath, vimedia.title);

        // The subtitle is tried only after the video download has started. A subtitle failure is
        // not reported.
        if (!startDownload(vimedia.streamUrl, filePath, fileName, vimedia.headers)) {
            Toast.makeText(context, R.string.download_not_started, Toast.LENGTH_LONG).show();
        } else {
            Vitrack vitrack = vimedia.tracks.findByType(Vitrack.Type.SUBTITLE);
            if (vitrack != null) {
                // The subtitle is named after the video file, e.g. "clip.mp4.srt". Its name is not
                // checked against existing files.
                startDownload(vitrack.url, filePath, fileName + ".srt", null);
            }
            // The message shows the target directory, not the file name.
            String message = context.getString(R.string.download_started, filePath);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void cancelDownloads(Context context) {
        new DownloadStarter(context).cancelAllDownloads();
    }

    public static DownloadManager getDownloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static void downloadMedia(Context context, Vimedia media) {
        new DownloadStarter(context).download(media);
    }
}
