/*
 * Wraps one OkHttp client whose cookie handler is backed by this session's CookieManager, so
 * cookies received are stored and sent back on later requests to matching URIs. Every request is
 * built by newRequest, which copies the current headers onto it and tags it with the session;
 * cancel uses that tag. get and post return the body as text and throw IOException on a non-2xx
 * status.
 */
package com.telratro.vihosts.web;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP client of a page resolver. The headers set on it and the cookies it receives or is
 * given go out with every later request.
 */
public class HttpSession {
    /**
     * A null store lets CookieManager create its own in-memory store. ACCEPT_ALL keeps every
     * cookie, including third-party ones.
     */
    private final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    /**
     * Headers go onto each request in insertion order. Setting a name again replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final OkHttpClient client = new OkHttpClient();

    public HttpSession() {
        client.setCookieHandler(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
                // Plain "name=value" pairs, whatever the cookie version.
                StringBuilder header = new StringBuilder();
                // Only cookies that the store matches to this URI are included; for example, two
                // cookies give "a=1; b=2".
                for (HttpCookie cookie : cookies.getCookieStore().get(uri)) {
                    if (header.length() > 0) {
                        header.append("; ");
                    }
                    header.append(cookie.getName()).append('=').append(cookie.getValue());
                }
                // An empty map adds no Cookie header at all.
                return header.length() == 0 ? Collections.<String, List<String>>emptyMap()
                        : Collections.singletonMap("Cookie", Collections.singletonList(header.toString()));
            }

            @Override
            public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
                // The Set-Cookie headers of each response go to the CookieManager, which applies
                // its policy and stores them.
                cookies.put(uri, responseHeaders);
            }
        });
    }

    public String get(String url) throws IOException {
        return execute(newRequest(url).build());
    }

    public String post(String url, List<NameValuePair> form) throws IOException {
        FormEncodingBuilder body = new FormEncodingBuilder();
        for (NameValuePair pair : form) {
            // Each pair is form-encoded, and repeated names are all sent.
            body.add(pair.name, pair.value);
        }
        return execute(newRequest(url).post(body.build()).build());
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public CookieStore cookieStore() {
        return cookies.getCookieStore();
    }

    /**
     * Stops the requests under way.
     */
    public void cancel() {
        // Cancels every call tagged with this session, so one session's cancel does not stop
        // another session's requests.
        client.cancel(this);
    }

    private Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url).tag(this);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces rather than appends, so each name goes out once.
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    private String execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            // The body is closed before throwing so the connection is released. On the successful
            // path, string() reads the body and closes it.
            response.body().close();
            throw new IOException("HTTP " + response.code() + " for " + request.urlString());
        }
        return response.body().string();
    }
}
