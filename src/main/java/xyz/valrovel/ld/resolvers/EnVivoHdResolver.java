/*
 * Takes the first quoted embed-page link for the site in the HTML and swaps it for the embed
 * player page, keeping the link's id query parameter.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnVivoHdResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "EnVivoHD");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = EnVivoHdPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        // Null on no match lets the registry fall through to later resolvers.
        if (!matcher.find()) {
            return null;
        }

        Uri uri = Uri.parse(matcher.group(1));
        return "http://envivohd.tv/embedplayer.php?id=" + uri.getQueryParameter("id");
    }

    static class EnVivoHdPatterns {
        /**
         * Group 1 is the whole quoted URL, kept for its query string.
         */
        public static final Pattern pattern = Pattern.compile("\"(http://((www\\.)*)envivohd\\.tv/embed\\.php.+?)\"");
    }
}
