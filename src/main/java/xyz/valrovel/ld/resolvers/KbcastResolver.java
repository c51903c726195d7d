/*
 * Recognises its one title and, when an fid token tied to the site's embed script is found,
 * returns the embed page with it as the live value.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class KbcastResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Kbcast");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("fid", html, "kbcast.com/embed.js");
        return id == null ? null : String.format("http://www.kbcast.com/embed.php?live=%s", id);
    }
}
