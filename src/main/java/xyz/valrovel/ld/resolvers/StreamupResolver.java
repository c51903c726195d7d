/*
 * Handles "Streamup" links by returning the first room URL held in a src attribute, without its
 * quotes, or null when none matches.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class StreamupResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Streamup");
    }

    @Override
    public String resolveFallback(String url, String content) {
        Matcher matcher = StreamupPatterns.pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    static class StreamupPatterns {
        public final static Pattern pattern = Pattern.compile("src=\"(http(s)?://((www\\.)*)streamup\\.com/rooms/(.+?)/.+?)\"");
    }
}
