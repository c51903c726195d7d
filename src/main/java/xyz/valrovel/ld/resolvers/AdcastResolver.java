/*
 * Recognises two title forms and builds a stream page URL from the id token found in pages that
 * load the broadcast player script.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class AdcastResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        // The first title check is an exact, case-insensitive comparison rather than a title
        // match.
        return media.equalsIgnoreCase("Adca") || TitleUtils.matchesTitle(media, "Broadcast");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("id", html, "broadcast/player.js");
        return id == null ? null : String.format("http://bro.adcast.tech/stream.php?id=%s&width=720&height=450&stretching=uniform", id);
    }
}
