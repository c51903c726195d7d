/*
 * Reads the rendered page on older Android releases. A bridge object under a fresh random name is
 * added to the WebView, and the injected javascript: URL passes the document's outer HTML to it.
 * The WebView calls bridge methods off the main thread. The bridge therefore posts the content
 * through a Handler created in configure, so finish runs on the thread that built the scraper.
 */
package xyz.valrovel.ld.webscraper.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.telratro.vihosts.utils.QualityUtils;

public class LegacyWebScraper extends WebScraper {

    /**
     * Set by configure while the superclass constructor runs, which is before this class's field
     * initializers; giving this field an initializer would wipe the name.
     */
    private String bridgeName;

    public LegacyWebScraper(Context context, String baseUrl, String html) {
        super(context, baseUrl, html);
    }

    @Override
    protected void injectScript(WebView webView, String baseUrl) {
        String js = bridgeName + ".setContent(document.documentElement.outerHTML);";
        webView.loadUrl("javascript:" + js);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void configure(WebView webView) {
        super.configure(webView);
        bridgeName = QualityUtils.randomString(15);
        // Below API 17 a page's script reaches every method of a bridge through reflection, so none
        // is added and the scraper reports the page as fetched when its timeout runs out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new ContentBridge(), bridgeName);
        }
    }

    private class ContentTask implements Runnable {

        private String content;

        public ContentTask(String content) {
            this.content = content;
        }

        @Override
        public void run() {
            finish(content);
        }
    }

    private class ContentBridge {

        private Handler handler = new Handler();

        @JavascriptInterface
        public void setContent(String content) {
            // A scraper that already finished or timed out ignores late content.
            if (!isDestroyed()) {
                ContentTask task = new ContentTask(content);
                handler.post(task);
            }
        }
    }
}
