/*
 * Handles "1broadcastlive" links: it finds the quoted channel page URL in the content and rebuilds
 * it as an embed URL that passes that page's "id" query value as the a parameter, with autostart
 * on.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class OneBroadcastLiveResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "1broadcastlive");
    }

    @Override
    public String resolveFallback(String url, String content) {
        Matcher matcher = OneBroadcastLivePatterns.pattern.matcher(content);
        if (!matcher.find()) return null;

        // Only the id query value survives, so a channel.php?id=77&x=1 link becomes a=77.
        Uri uri = Uri.parse(matcher.group(1));
        String param = uri.getQueryParameter("id");

        return String.format("http://1broadcastlive.com/embed.php?a=%s&id=&width=600&height=390&autostart=true&strech=", param);
    }

    static class OneBroadcastLivePatterns {
        /**
         * The lazy .+? stops at the first closing double quote, so only the attribute value is
         * captured.
         */
        public final static Pattern pattern = Pattern.compile("\"(http://1broadcastlive\\.tv/channel\\.php.+?)\"");
    }
}
