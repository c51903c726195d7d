/*
 * Finds the first quoted embed-page link for the site and rebuilds it as an autoplaying 653x410
 * embed player URL that keeps the link's id query parameter.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LivegoResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Livego");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = LivegoPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        // Null when no such link exists, letting later resolvers try.
        if (!matcher.find()) {
            return null;
        }

        Uri uri = Uri.parse(matcher.group(1));
        return String.format("http://www.livego.me/embedplayer.php?width=653&height=410&id=%s&autoplay=true", uri.getQueryParameter("id"));
    }

    static class LivegoPatterns {
        /**
         * Group 1 is the whole quoted URL, query string included.
         */
        public static final Pattern pattern = Pattern.compile("\"(http://((www\\.)*)livego\\.me/embed\\.php.+?)\"");
    }
}
