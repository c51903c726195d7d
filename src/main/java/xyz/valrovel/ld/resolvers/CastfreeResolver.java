/*
 * Locates the first quoted channel-page link in the HTML and reuses its a query parameter in an
 * autostarting 800x450 embed URL; null when no link is found.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CastfreeResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Castfree");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = CastfreePatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        if (!matcher.find()) {
            return null;
        }

        Uri uri = Uri.parse(matcher.group(1));
        return String.format("http://www.castfree.net/embed.php?a=%s&id=&width=800&height=450&autostart=true&stretch=", uri.getQueryParameter("a"));
    }

    static class CastfreePatterns {
        public static final Pattern pattern = Pattern.compile("\"(http://((www\\.)*)castfree\\.net/channel\\.php.+?)\"");
    }
}
