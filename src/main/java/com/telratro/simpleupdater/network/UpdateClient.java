/*
 * Holds one shared OkHttp client for the updater and performs plain GET requests with it. init
 * should run before the first getClient call, because once getClient has created a client without
 * a cache, init no longer replaces it. fetch turns any non-2xx response into an IOException
 * through toException, so callers only receive successful bodies.
 */
package com.telratro.simpleupdater.network;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateClient {

    /**
     * At most 1024 × 1024 = 1,048,576 bytes of cached responses.
     */
    private static final long CACHE_SIZE = 1024 * 1024;

    private static OkHttpClient client;

    /**
     * Creates the client with a response cache in the given folder, unless it already exists.
     */
    public static synchronized void init(File cacheDir) {
        if (client == null) {
            client = new OkHttpClient.Builder().cache(new Cache(cacheDir, CACHE_SIZE)).build();
        }
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Closes the response and describes its failure.
     */
    public static IOException toException(Response response) {
        // Closing releases the connection. The status code, message and request URL read
        // afterwards are not part of the body.
        response.close();
        return new IOException("HTTP " + response.code() + " " + response.message() + " for " + response.request().url());
    }

    /**
     * GETs the URL and returns the body, which the caller closes; a non-2xx answer throws.
     */
    public static ResponseBody fetch(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        Response response = getClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            throw toException(response);
        }
        return response.body();
    }
}
