/*
 * Recognises its one title and turns a channel token, tied to the site's script, into a 600x400
 * embed player path; null when the token is missing.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class JanjuaResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Janjua");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("channel", html, "janjua.js");
        return id == null ? null : String.format("http://www.janjua.tv/embedplayer/%s/1/600/400", id);
    }
}
