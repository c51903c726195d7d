package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class AcestreamResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Acestream");
    }

    @Override
    public String resolveFallback(String url, String content) {
        // The link is returned as is, up to the next double quote or the end of content.
        Matcher matcher = AcestreamPatterns.pattern.matcher(content);

        if (!matcher.find()) {
            return null;
        }

        return matcher.group(1);
    }

    static class AcestreamPatterns {
        public final static Pattern pattern = Pattern.compile("(acestream://[^\"]+)");
    }
}
