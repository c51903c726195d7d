/*
 * For "Wowcast" links, the "fid" token found with the play.js reference becomes the stream
 * parameter of its embed URL; no token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class WowcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Wowcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("fid", content, "wowcast.tv/play.js");
        if (token == null) return null;

        return String.format("http://www.wowcast.tv/embed.php?stream=%s", token);
    }
}
