/*
 * Finds the first quoted channel-page link for the site in the HTML and rebuilds it as an
 * autostarting 800x450 embed URL, carrying that link's file query parameter over as the a value.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ByetvResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Byetv");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = ByetvPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        // No quoted channel link means null, so the registry tries the next resolver.
        if (!matcher.find()) {
            return null;
        }

        Uri uri = Uri.parse(matcher.group(1));
        return String.format("http://www.byetv.org/embed.php?a=%s&id=&width=800&height=450&autostart=true&stretch=", uri.getQueryParameter("file"));
    }

    static class ByetvPatterns {
        public static final Pattern pattern = Pattern.compile("\"(http://www\\.byetv\\.org/channel\\.php.+?)\"");
    }
}
