/*
 * Loads a channel link by first running an HTTP or sniffing resolver and, if that finds nothing,
 * falling back to a hidden WebView with scripts enabled that watches every resource the page
 * requests. load() picks the resolver and registers this object as its callback. onResolved then
 * either reports the result or starts the WebView. The WebViewClient reports the first parsable
 * resource URL and removes the pending timeout, while run(), posted as that timeout, reports null
 * if no resource matched. The finished flag lets whichever of the two happens first decide the
 * outcome.
 */
package xyz.valrovel.ld.f.resolvers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telratro.mediadroid.links.base.LinkLoader;
import com.telratro.mediadroid.models.Link;

import xyz.valrovel.ld.f.callbacks.ResolveCallback;
import xyz.valrovel.ld.f.callbacks.Resolver;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.util.UrlFilter;

public class WebViewResolver extends LinkLoader implements
        Runnable,
        ResolveCallback {

    /**
     * Created with the constructing thread's looper; it posts this object as the timeout runnable.
     */
    private Handler handler = new Handler();

    private Channel channel;

    private Resolver resolver;

    /**
     * Set once a resource or the timeout has been reported, so later resource loads are ignored.
     */
    private boolean finished = false;

    private WebView webView;

    private boolean useSniffer;

    public WebViewResolver(Fragment fragment, boolean useSniffer) {
        super(fragment);
        this.useSniffer = useSniffer;
    }

    @Override
    public void onResolved(Result result) {
        // A null result means the resolver found no link, so the page is tried in a WebView.
        if (result == null) {
            startWebView();
        } else {
            notifyResult(channel, result);
        }
    }

    @Override
    public void run() {
        finished = true;
        notifyResult(channel, null);
    }

    private WebViewClient client = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            if (!finished) {
                if (UrlFilter.isParsable(url)) {
                    // Uses the channel's own referer, not the page that requested the resource.
                    Result result = Result.of(url, channel.referer);

                    notifyResult(channel, result);

                    // Removing the timeout keeps run() from reporting null after a success.
                    handler.removeCallbacks(WebViewResolver.this);

                    finished = true;
                } else {
                    super.onLoadResource(view, url);
                }
            }
        }

    };

    protected void startWebView() {
        // Relies on load() having set channel first.
        webView = createWebView(fragment.getContext());
        webView.loadUrl(channel.url);

        // Give up if no playable resource shows up in time
        handler.postDelayed(WebViewResolver.this, 10000);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWillNotDraw(true);
        webView.setWebViewClient(client);

        return webView;
    }

    protected void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stops the timeout, the resolver and the WebView, each only if it was created.
     */
    @Override
    public void cancel() {
        handler.removeCallbacks(this);

        if (resolver != null) {
            resolver.cancel();
        }

        destroyWebView(webView);
    }

    @Override
    public void load(Link link) {
        FragmentActivity activity = fragment.getActivity();
        // The link must be a Channel, or this cast throws.
        channel = (Channel) link;

        if (useSniffer) {
            resolver = new SnifferResolver(activity);
        } else {
            resolver = new HttpResolver();
        }
        resolver.setCallback(this);
        resolver.resolve(link.url);
    }

    /**
     * Pairs a resolved URL with the referer to send when playing it.
     */
    public static class Result {

        public String url;

        public String referer;

        private Result(String url, String referer) {
            this.referer = referer;
            this.url = url;
        }

        public static Result of(String url, String referer) {
            return new Result(url, referer);
        }

    }

}
