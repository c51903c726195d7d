package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class SopcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Sopcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        // The link runs to the next double quote or the end of content. Spaces and single quotes
        // stay inside it.
        Matcher matcher = SopcastPatterns.pattern.matcher(content);

        if (!matcher.find()) {
            return null;
        }

        return matcher.group(1);
    }

    static class SopcastPatterns {
        public final static Pattern pattern = Pattern.compile("(sop://[^\"]+)");
    }
}
