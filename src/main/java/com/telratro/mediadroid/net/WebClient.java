/*
 * Fetches a page's text over the shared HttpClient, sending a fixed desktop browser User-Agent
 * header.
 */
package com.telratro.mediadroid.net;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Loads web pages as a desktop browser would ask for them.
 */
public class WebClient {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.91 Safari/537.36";

    /**
     * Returns the page text. A failed status throws.
     */
    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("User-Agent", USER_AGENT).build();
        Response response = HttpClient.newCall(request).execute();
        // The body is read in full before the status check, so a failed response is consumed and
        // closed before the exception.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return body;
    }

}
