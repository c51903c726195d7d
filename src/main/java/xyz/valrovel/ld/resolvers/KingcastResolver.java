/*
 * Returns, unchanged, the first quoted link in the HTML that points at one of the site's embed php
 * pages, or null when none appears.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KingcastResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Kingcast");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = KingcastPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        if (!matcher.find()) {
            return null;
        }

        return matcher.group(1);
    }

    static class KingcastPatterns {
        /**
         * embed.*? allows suffixes after embed before .php; the lazy tail ends at the first
         * closing quote.
         */
        public static final Pattern pattern = Pattern.compile("\"(http://www\\.kingcast\\.tv/embed.*?\\.php.+?)\"");
    }
}
