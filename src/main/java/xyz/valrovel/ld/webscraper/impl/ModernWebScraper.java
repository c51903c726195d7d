/*
 * Reads the rendered page with evaluateJavascript. The script returns an object holding the outer
 * HTML, the WebView hands back its JSON form, and the result field is passed to finish.
 */
package xyz.valrovel.ld.webscraper.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

public class ModernWebScraper extends WebScraper implements ValueCallback {

    public ModernWebScraper(Context context, String baseUrl, String html) {
        super(context, baseUrl, html);
    }

    @Override
    public void onReceiveValue(Object result) {
        String json = (String) result;
        parseResult(json);
    }

    public void parseResult(String json) {
        String content = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing field or an unparsable reply leaves content null, and finish then falls
            // back to the original HTML.
            content = jsonObject.getString("result");
        } catch (Exception ignored) {
        }

        finish(content);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void injectScript(WebView webView, String baseUrl) {
        super.injectScript(webView, baseUrl);
        String js = "(function() { return { result: document.documentElement.outerHTML }; })();";
        webView.evaluateJavascript(js, this);
    }
}
