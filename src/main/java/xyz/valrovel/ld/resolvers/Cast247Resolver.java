/*
 * Recognises its one title and, when the inherited token lookup finds an fid value tied to the
 * site's embed player script, returns a 600x400 channel embed URL; otherwise null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class Cast247Resolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Cast247");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("fid", html, "cast247.tv/embedPlayer.js");
        return id == null ? null : String.format("http://www.cast247.tv/embed.php?channel=%s&width=600&height=400", id);
    }
}
