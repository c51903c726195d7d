/*
 * For "Wowstream" links, the "fid" token found with the host's embed.js reference becomes the u
 * parameter of a live page sized 500 by 400.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class WowstreamResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Wowstream");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("fid", content, "wowstream.de/i/embed.js");
        if (token == null) return null;

        return String.format("http://www.wowstream.de/i/live2.php?u=%s&vw=500&vh=400", token);
    }
}
