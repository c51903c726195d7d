package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZonyResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Zony");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = ZonyPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        if (!matcher.find()) {
            return null;
        }

        return matcher.group(1);
    }

    static class ZonyPatterns {
        /**
         * The lazy tail stops at the first closing quote, which is left out of group 1.
         */
        public static final Pattern pattern = Pattern.compile("\"(http://((www\\.)*)zony.tv/embedplayer.+?)\"");
    }
}
