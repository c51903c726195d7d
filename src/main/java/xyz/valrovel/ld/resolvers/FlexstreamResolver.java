/*
 * Recognises either of two titles and builds an embed URL from the file token found through the
 * inherited lookup keyed on the site's host name.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class FlexstreamResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Flex") || TitleUtils.matchesTitle(media, "Flexstream");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("file", html, "flexstream.net");
        return id == null ? null : String.format("http://flexstream.net/embed.php?file=%s", id);
    }
}
