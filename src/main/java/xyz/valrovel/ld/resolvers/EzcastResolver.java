/*
 * Only when the HTML mentions the site's script does it take the default channel value and build a
 * 748x450 embed player path from it.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class EzcastResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Ezcast");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String newUrl = null;

        // Pages that do not mention the script return null without any channel lookup.
        if (html.contains("ezcast.js")) {
            String channel = resolveDefault("channel", html);
            if (channel != null) {
                newUrl = String.format("http://www.embedezcast.com/embedplayer/%s/1/748/450", channel);
            }
        }

        return newUrl;
    }
}
