/*
 * Handles "Sun" links by returning the first double-quoted channel.php URL of its host found in
 * the content, without quotes, or null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class SunResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Sun");
    }

    @Override
    public String resolveFallback(String url, String content) {
        Matcher matcher = SunPatterns.pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    static class SunPatterns {
        public final static Pattern pattern = Pattern.compile("\"(http://((www\\.)*)sunhd\\.info/channel\\.php(.+?))\"");
    }
}
