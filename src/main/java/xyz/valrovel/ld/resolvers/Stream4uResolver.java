/*
 * For "Stream4u" links, the "fid" token found with the player's embedPlayer.js reference becomes
 * the v parameter of an embed URL sized 800 by 450.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class Stream4uResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Stream4u");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("fid", content, "stream4u.eu/player/embedPlayer.js");
        if (token == null) return null;

        return String.format("http://www.stream4u.eu/embed.php?v=%s&vw=800&vh=450", token);
    }
}
