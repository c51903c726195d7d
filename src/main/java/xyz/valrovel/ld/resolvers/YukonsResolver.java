/*
 * Handles "Yukons" links by returning the first double-quoted embed URL of its host found in the
 * content, without quotes, or null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class YukonsResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Yukons");
    }

    @Override
    public String resolveFallback(String url, String content) {
        Matcher matcher = YukonsPatterns.pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    static class YukonsPatterns {
        /**
         * The lazy tail ends at the first closing quote, so only the attribute value is captured.
         */
        public final static Pattern pattern = Pattern.compile("\"(http://yukons.net/embed/.+?)\"");
    }
}
