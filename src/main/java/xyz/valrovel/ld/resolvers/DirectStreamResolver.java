/*
 * Recognises its one title and turns the fid token, found through the inherited lookup tied to the
 * site's frame script, into a 580x390 embed URL; null otherwise.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class DirectStreamResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "DirectStream");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("fid", html, "direct-stream.org/framenews.js");
        return id == null ? null : String.format("http://direct-stream.org/embednews.php?c=%s&vw=580&vh=390", id);
    }
}
