/*
 * Searches the HTML for the first embed link for the site and puts the path segment after the
 * embed segment into a 600x400 channel player URL.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IguideResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Iguide");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = IguidePatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        if (!matcher.find()) {
            return null;
        }

        return String.format("http://www.iguide.to/embedplayer_new.php?channel=%s&width=600&height=400", matcher.group(3));
    }

    static class IguidePatterns {
        /**
         * Example: text holding embed/abc&w=1 gives group 3 abc; with no ampersand, group 3 runs
         * to the end of the line.
         */
        public static final Pattern pattern = Pattern.compile("http://www\\.iguide\\.to/(embed(.*?))/([^&]+)(.*)");
    }
}
