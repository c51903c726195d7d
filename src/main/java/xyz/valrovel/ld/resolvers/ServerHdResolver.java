/*
 * Handles "ServerHd" links by returning the first double-quoted channel.php URL of its host found
 * in the content, without quotes, or null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class ServerHdResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "ServerHd");
    }

    @Override
    public String resolveFallback(String url, String content) {
        Matcher matcher = ServerHdPatterns.pattern.matcher(content);

        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    static class ServerHdPatterns {
        public final static Pattern pattern = Pattern.compile("\"(http://((www\\.)*)serverhd\\.eu/channel\\.php(.+?))\"");
    }
}
