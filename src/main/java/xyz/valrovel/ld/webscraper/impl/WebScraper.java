/*
 * Loads given HTML into an off-screen WebView so its scripts run, then reports the resulting page
 * once to a listener. load posts timeoutCheck, which has the subclass inject its read-back script
 * and posts timeoutTask as a fallback. Whichever reaches finish first reports the content and
 * destroys the WebView, and isDestroyed stops the other path. The constructor creates a Handler
 * and a WebView, so it needs a thread with a Looper, normally the main thread.
 */
package xyz.valrovel.ld.webscraper.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class WebScraper {

    private ResultListener listener;
    private Handler handler;
    /**
     * Defaults to 10 ms; setTimeout raises smaller values to that floor.
     */
    private long timeoutMillis;

    private WebView webView;
    private String html;
    private String baseUrl;

    /**
     * Popup windows and JavaScript dialogs are claimed as handled and nothing is shown from the
     * hidden view.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            //Do nothing...
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return true;
        }
    };

    /**
     * A plain client keeps navigations inside this WebView instead of handing them to a browser.
     */
    private final WebViewClient webViewClient = new WebViewClient();

    // Asks the page for its content and schedules a fallback in case no result arrives
    private final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            // With setTimeout(5000), the script is injected 5 s after load and the fallback fires
            // 6 s later, at 11 s.
            long delay = timeoutMillis + 1000;

            if (!isDestroyed()) {
                injectScript(webView, baseUrl);
                handler.postDelayed(timeoutTask, delay);
            }
        }
    };

    private final Runnable timeoutTask = ScrapeTimeoutTask.of(this);

    public WebScraper(Context context, String baseUrl, String html) {
        handler = new Handler();
        timeoutMillis = 10;

        this.html = html;
        this.baseUrl = baseUrl;

        webView = new WebView(context);
        // Subclass configure runs here, before the subclass's own field initializers.
        configure(webView);
    }

    protected void injectScript(WebView webView, String baseUrl) {
        //Do nothing...
    }

    protected void finish(String content) {
        // Null or empty content, as from a timeout, reports the HTML that was loaded.
        content = !TextUtils.isEmpty(content) ? content : html;

        if (listener != null) {
            listener.onResult(this, baseUrl, content);
        }
        // Destroying after the callback makes isDestroyed true and turns later timeout or bridge
        // results into no-ops.
        destroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configure(WebView webView) {
        WebSettings settings = webView.getSettings();

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setWillNotDraw(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.91 Safari/537.36");

    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public boolean isDestroyed() {
        return webView == null;
    }

    /**
     * Call setTimeout before this, because the first delay is read here.
     */
    public void load() {
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
        handler.postDelayed(timeoutCheck, timeoutMillis);
    }

    public void setTimeout(long timeoutMillis) {
        timeoutMillis = Math.max(10, timeoutMillis);
        this.timeoutMillis = timeoutMillis;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    final void checkTimeout() {
        if (!isDestroyed()) {
            finish(null);
        }
    }


    public interface ResultListener {
        void onResult(WebScraper scraper, String baseUrl, String html);
    }
}
