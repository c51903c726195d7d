/*
 * Lazily creates the process-wide OkHttpClient through HttpClientFactory.
 */
package com.telratro.mediadroid.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * One client shared by every caller, created on first use.
 */
public class HttpClient {

    private static OkHttpClient client;

    /**
     * Synchronized so concurrent first calls cannot build two clients; every later call reuses the
     * same one.
     */
    public static synchronized Call newCall(Request request) {
        if (client == null) {
            client = HttpClientFactory.create();
        }
        return client.newCall(request);
    }

}
