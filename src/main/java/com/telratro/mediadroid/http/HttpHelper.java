/*
 * Fetches a URL through the shared HttpClient and hands back the open body for streaming.
 */
package com.telratro.mediadroid.http;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telratro.mediadroid.net.HttpClient;

import java.io.IOException;

public class HttpHelper {

    /**
     * GETs the URL and returns the body, which the caller closes. A failed status throws.
     */
    public static com.squareup.okhttp.ResponseBody get(String url) throws IOException {
        Response response = HttpClient.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            // The caller never receives this body, so closing it here releases the connection
            // before throwing.
            response.body().close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body();
    }

}
