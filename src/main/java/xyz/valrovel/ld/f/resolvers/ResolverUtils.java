/*
 * Helpers shared by HttpResolver and SnifferResolver. They build and run a GET request with a
 * desktop browser user agent, decode fetched pages, scan frame tags for the next link, and turn
 * relative src values into absolute URLs. findLink is where a page's frames feed back into the
 * caller's queue, which lets both resolvers' searches spread through nested frames.
 */
package xyz.valrovel.ld.f.resolvers;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.telratro.mediadroid.net.HttpClient;
import com.telratro.vihosts.utils.HtmlDecoder;
import com.telratro.vihosts.utils.PageDecoder;

import java.util.List;

import xyz.valrovel.ld.f.links.LinkQueue;
import xyz.valrovel.ld.tags.Tag;
import xyz.valrovel.ld.tags.TagParser;
import xyz.valrovel.ld.util.UrlFilter;
import xyz.valrovel.ld.util.UrlResolver;

public class ResolverUtils {

    /**
     * A Referer header is added only when a referer is given; the first page of a search has none.
     */
    public static Request buildRequest(String url, String referer) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.91 Safari/537.36");
        builder.url(url);

        if (referer != null) {
            builder.addHeader("Referer", referer);
        }

        return builder.build();
    }

    /**
     * Walks frame tags in document order and skips empty src values and ad URLs. The first
     * parsable URL is returned with the page as its referer, and every other URL found before it
     * is queued with the page as referer. Frames after a parsable one are never queued, and the
     * method returns null when none is parsable.
     */
    public static WebViewResolver.Result findLink(LinkQueue queue, String currentUrl, String content) {
        List<Tag> tags = TagParser.parseFrames(content);

        String src;
        for (Tag tag : tags) {
            src = tag.getAttribute("src");
            if (TextUtils.isEmpty(src)) {
                continue;
            }

            String url = absoluteUrl(src, currentUrl);
            if (!UrlFilter.isAdUrl(url)) {
                if (UrlFilter.isParsable(url)) {
                    return WebViewResolver.Result.of(url, currentUrl);
                } else {
                    queue.enqueue(url, currentUrl);
                }
            }
        }

        return null;
    }

    /**
     * The caller owns the returned response and must read or close its body.
     */
    public static Response execute(String url, String referer) throws Exception {
        Request request = ResolverUtils.buildRequest(url, referer);

        Response response = HttpClient.newCall(request).execute();
        // When isSuccessful() is false, this throws, so callers handle it like any other failed fetch.
        if (!response.isSuccessful()) {
            // Closed before throwing so the failed response does not hold its connection.
            response.body().close();
            throw new Exception();
        }

        return response;
    }

    /**
     * Page-level decoding runs first, and HTML entity decoding runs on its output.
     */
    public static String decode(String content) {
        return HtmlDecoder.decode(PageDecoder.decode(content));
    }

    public static String absoluteUrl(String src, String baseUrl) {
        if (src.startsWith("//")) {
            src = "http:" + src;
        }

        // startsWith("http") also matches "https" URLs, so those pass through untouched.
        if (src.startsWith("http")) {
            return src;
        } else {
            return baseUrl != null ? UrlResolver.resolveUrl(baseUrl, src) : src;
        }
    }

}
