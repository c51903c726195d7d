/*
 * Recognises its one title and turns the id value, looked up through the inherited options helper
 * with the flag set and the site's embed script, into an 800x500 embed URL; otherwise null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class CastalbaResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Castalba");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithOptions("id", html, true, "castalba.tv/js/embed.js");
        return id == null ? null : String.format("http://castalba.tv/embed.php?cid=%s&wh=800&ht=500", id);
    }
}
