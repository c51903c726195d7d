/*
 * Handles "112stream" links by returning the first double-quoted show.php URL of its host found in
 * the content, without quotes, or null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class Stream112Resolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "112stream");
    }

    @Override
    public String resolveFallback(String url, String content) {
        Matcher matcher = Stream112Patterns.pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    static class Stream112Patterns {
        public final static Pattern pattern = Pattern.compile("\"(http://((www\\.)*)112stream\\.com/show\\.php.+?)\"");
    }
}
