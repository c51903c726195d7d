/*
 * Holds a process-wide enabled flag driven by a remote JSON config. refreshConfig downloads the
 * config, stores it in preferences under "ZConfig" and applies it; if download or parsing fails,
 * the last stored copy is applied instead. applyCachedConfig applies the stored copy without any
 * network call, and every path ends in applyConfig.
 */
package xyz.valrovel.ld.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.telratro.mediadroid.net.HttpClientFactory;
import com.telratro.mediadroid.preferences.DownloadPreferences;

public class RemoteConfig {
    /**
     * Public and static, so it is shared app-wide; it stays false until a config with "enable":
     * true is applied.
     */
    public static boolean enabled = false;
    private static boolean configLoaded = false;

    // Falls back to the last stored config when the download fails
    private static JSONObject fetchOrCached(Context context, String url, long timeout) throws Exception {
        JSONObject json;

        try {
            json = fetchRemote(context, url, timeout);
        } catch (Exception e) {
            // Any exception from the fetch, including timeouts and malformed JSON, lands here;
            // only a failure while reading the cache propagates to the caller.
            json = readCached(context);
        }

        return json;
    }

    private static JSONObject readCached(Context context) throws Exception {
        SharedPreferences preferences = DownloadPreferences.getPreferences(context);
        // With nothing stored, the empty object "{}" is parsed, which leaves enabled false.
        String configData = preferences.getString("ZConfig", "{}");
        JSONObject json = new JSONObject(configData);
        return json;
    }

    private static JSONObject fetchRemote(Context context, String url, long timeout) throws Exception {
        OkHttpClient client = HttpClientFactory.create();
        // The same timeout, in milliseconds, bounds connecting, reading and writing separately.
        client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);

        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread; on Android's main thread the network call throws, and
        // fetchOrCached then falls back to the cache.
        String html = client.newCall(request).execute().body().string();
        JSONObject json = new JSONObject(html);

        // The cache is written only after the body has parsed as JSON, so a bad response never
        // replaces the stored copy.
        saveCache(context, json);

        return json;
    }

    private static void saveCache(Context context, JSONObject json) {
        SharedPreferences preferences = DownloadPreferences.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ZConfig", json.toString());
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value for a following readCached.
        editor.apply();
    }

    public static void refreshConfig(Context context, String url, long timeout) throws Exception {
        JSONObject json = fetchOrCached(context, url, timeout);
        applyConfig(json);
    }

    public static void applyConfig(JSONObject json) {
        ConfigReader configReader = new ConfigReader(json);
        // A missing "enable" key yields false.
        RemoteConfig.enabled = configReader.getBoolean("enable", false);
        configLoaded = true;
    }

    public static void applyCachedConfig(Context context) throws Exception {
        applyConfig(readCached(context));
    }
}
