package com.telratro.appapi.shells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that runs a script with the interfaces added to it.
 */
public class JavascriptShell extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public JavascriptShell(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void addInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    /**
     * Interfaces must be added before, as a WebView injects them on the next page load.
     */
    public void run(String script) {
        loadDataWithBaseURL(null, "<script>" + script + "</script>", "text/html", "UTF-8", null);
    }

}
