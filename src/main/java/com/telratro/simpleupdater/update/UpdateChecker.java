/*
 * Asks an update server whether a newer build of the running app exists. check binds a context and
 * URL, startCheck queues an OkHttp request from buildRequest, and the reply arrives in onResponse
 * on OkHttp's background thread. handleResponse parses the JSON into an UpdateList and picks the
 * entry for this device's architecture. Only when that entry's version exceeds the installed
 * versionCode does it broadcast the entry with the NOTIFY action under "update". Nothing is
 * returned to the caller of check.
 */
package com.telratro.simpleupdater.update;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telratro.simpleupdater.UpdateInterval;
import com.telratro.simpleupdater.network.UpdateClient;
import com.telratro.simpleupdater.models.Update;
import com.telratro.simpleupdater.models.UpdateList;
import com.telratro.simpleupdater.models.parser.UpdateListParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UpdateChecker implements Callback {

    //--------------------------------------------------------------------------------
    // @Fields
    //--------------------------------------------------------------------------------
    private Context context;
    private String url;

    //--------------------------------------------------------------------------------
    // @Constructors
    //--------------------------------------------------------------------------------
    private UpdateChecker(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - Callback
    //--------------------------------------------------------------------------------
    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is only logged; no retry is scheduled and no broadcast is sent.
        Log.i("SimpleUpdater:Checker", "Error happened: " + e.getMessage());
    }

    //--------------------------------------------------------------------------------
    // @Override Methods - Callback
    //--------------------------------------------------------------------------------
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response becomes an exception from UpdateClient.toException and is thrown out
        // of the callback.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();

            try {
                // The whole body is read into memory. Parse or version-check errors are wrapped as
                // IOException, and the finally block closes the body in every case.
                JSONObject json = new JSONObject(body.string());
                handleResponse(json);
            } catch (Exception e) {
                throw new IOException(e);
            } finally {
                body.close();
            }
        } else {
            throw UpdateClient.toException(response);
        }
    }

    //--------------------------------------------------------------------------------
    // @Methods - Private
    //--------------------------------------------------------------------------------
    private void startCheck() {
        Call call = UpdateClient.getClient().newCall(buildRequest());
        call.enqueue(this);
        Log.i("SimpleUpdater:Checker", "Checking for updates...");
    }

    //--------------------------------------------------------------------------------
    // @Methods - Protected
    //--------------------------------------------------------------------------------
    protected PackageInfo getPackageInfo() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(context.getPackageName(), 0);
    }

    protected CacheControl buildCacheControl(int interval) {
        CacheControl.Builder builder = new CacheControl.Builder();
        // maxStale allows a cached response to be used for up to interval minutes past its
        // freshness. For example, an interval of 60 accepts a reply stale by 45 minutes without
        // contacting the server.
        builder.maxStale(interval, TimeUnit.MINUTES);
        return builder.build();
    }

    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder();

        int interval = UpdateInterval.getInterval();
        // A zero or negative interval adds no cache directive.
        if (interval > 0) {
            CacheControl cacheControl = buildCacheControl(interval);
            builder.cacheControl(cacheControl);
        }

        builder.url(url);

        return builder.build();
    }

    protected void sendUpdateBroadcast(Update update) {
        Intent notifyIntent = new Intent("com.telratro.simpleupdater.action.NOTIFY");
        notifyIntent.putExtra("update", update);

        context.sendBroadcast(notifyIntent);
    }

    protected void handleResponse(JSONObject json) throws Exception {
        PackageInfo packageInfo = getPackageInfo();
        UpdateList list = UpdateListParser.parseList(json);

        Update update = list.findForDevice();
        // When no entry fits this device's architecture, nothing is logged or sent.
        if (update != null) {
            Log.i("SimpleUpdater:Checker", "Latest update: " + update.version);

            // The comparison is strict: a version of 12 against an installed 12 is ignored, while
            // 13 against 12 triggers the broadcast.
            if (packageInfo.versionCode < update.version) {
                sendUpdateBroadcast(update);
            }
        }
    }

    //--------------------------------------------------------------------------------
    // @Methods - Public
    //--------------------------------------------------------------------------------
    public static void check(ContextWrapper wrapper, String url) {
        // Passing the application context keeps the checker, which lives until the request
        // completes, from holding an Activity.
        check(wrapper.getApplicationContext(), url);
    }

    public static void check(Context context, String url) {
        UpdateChecker checker = new UpdateChecker(context, url);
        checker.startCheck();
    }

}
