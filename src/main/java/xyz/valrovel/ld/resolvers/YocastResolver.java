/*
 * For "Yocast" links, the "fid" token found with the player's embedPlayer.js reference is appended
 * as the s parameter of its embed URL.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class YocastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Yocast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("fid", content, "yocast.tv/player/embedPlayer.js");
        if (token == null) return null;

        return "http://www.yocast.tv/embed.php?s=" + token;
    }
}
