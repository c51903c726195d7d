/*
 * Returns the first quoted channel link for the site found in the HTML exactly as written, or null
 * when there is none, so no rewriting takes place.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZerocastResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Zerocast");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = ZerocastPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        // Null lets the registry move on to the next resolver.
        if (!matcher.find()) {
            return null;
        }

        return matcher.group(1);
    }

    static class ZerocastPatterns {
        public static final Pattern pattern = Pattern.compile("\"(http://zerocast.tv/channel.+?)\"");
    }
}
