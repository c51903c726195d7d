/*
 * Turns one table row of an event listing into a Channel. It reads the title, host, quality and
 * link cells by fixed column position. It throws to reject rows whose host has no supported
 * resolver or whose title contains bet365. resolveUrl then sets url and referer, and parseQuality
 * gives the bitrate.
 */
package xyz.valrovel.ld.models.parsers;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import xyz.valrovel.ld.resolvers.ResolverRegistry;
import xyz.valrovel.ld.util.UrlResolver;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.models.Event;

public class ChannelParser {

    /**
     * Matches the first run of digits in the quality text.
     */
    private static final Pattern QUALITY = Pattern.compile("([0-9]+)");

    private static int parseQuality(String text) {
        Matcher matcher = QUALITY.matcher(text);
        // For example, "1200 kbps" gives 1200, and text with no digits gives -1.
        return !matcher.find() ? -1 : Integer.parseInt(matcher.group(1));
    }

    private static void resolveUrl(Channel channel, String href) {
        // Relative hrefs are resolved against the site root before parsing.
        if (!href.startsWith("http")) {
            href = UrlResolver.resolveUrl("http://rojadirecta.me/", href);
        }

        Uri uri = Uri.parse(href);
        String host = uri.getHost();
        String path = uri.getPath();

        String query = uri.getQuery();
        if (!TextUtils.isEmpty(query)) {
            path += "?" + query;
        }

        // Redirect links carry the target after "/goto/"; the original link is kept as referer
        if (host.contains("rojadirecta") && path.startsWith("/goto")) {
            channel.referer = href;
            channel.url = "http://" + path.replace("/goto/", "");
        } else {
            channel.url = href;
        }
    }

    public static Channel parseChannel(Event parent, Element tr) throws Exception {
        Channel channel = new Channel(parent);

        // The row needs children up to index 5; on a shorter row child() throws, and EventParser
        // then skips that row.
        Element elTitle = tr.child(1);
        Element elHost = tr.child(3);
        Element elQuality = tr.child(4);
        Elements aUrl = tr.child(5).select("a");
        String host = elHost.text();
        String href = aUrl.attr("href");
        String quality = elQuality.text();
        String title = elTitle.text();

        if (!ResolverRegistry.isSupported(host)) {
            // These exceptions carry no message; they only signal that the row should be dropped.
            throw new Exception();
        } else if (title.contains("bet365")) {
            throw new Exception();
        }

        resolveUrl(channel, href);

        channel.bitrate = parseQuality(quality);
        channel.host = host;
        channel.stable = quality.contains("stable");
        channel.title = title;

        return channel;
    }

}
