package xyz.valrovel.ld.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Recognises YouTube video URLs and builds the intent that opens them in the YouTube app.
 */
public class YouTubeLinks {
    private static final List<String> HOSTS = Arrays.asList("youtube.com", "www.youtube.com", "m.youtube.com", "youtu.be");
    private static final String PACKAGE = "com.google.android.youtube";

    private Context context;

    public YouTubeLinks(Context context) {
        this.context = context;
    }

    public static boolean isYouTubeUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && HOSTS.contains(host.toLowerCase());
    }

    /**
     * Opens the URL in the YouTube app when it is installed, else in whatever app takes it.
     */
    public Intent buildIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context.getPackageManager().getLaunchIntentForPackage(PACKAGE) != null) {
            intent.setPackage(PACKAGE);
        }
        return intent;
    }
}
