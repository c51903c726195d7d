/*
 * Recognises its one title and, given an fid token tied to the site's embed script, returns the
 * embed page URL with that value as live; otherwise null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class FlashcastResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Fcast");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("fid", html, "flashcast.tv/embed.js");
        return id == null ? null : "http://www.flashcast.tv/embed.php?live=" + id;
    }
}
