/*
 * Returns a fresh OkHttpClient with library defaults; HttpClient keeps one as its shared instance.
 */
package com.telratro.mediadroid.net;

import com.squareup.okhttp.OkHttpClient;

/**
 * Builds a new client each time, so a caller may change its timeouts without touching others.
 */
public class HttpClientFactory {

    public static OkHttpClient create() {
        return new OkHttpClient();
    }

}
