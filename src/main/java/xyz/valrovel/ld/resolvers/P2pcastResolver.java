/*
 * For "P2pcast" links, the "id" token found with the player.js reference goes into a stream URL
 * with live, p2p and uniform-stretching flags set; a missing token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class P2pcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "P2pcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("id", content, "p2pcast/player.js");
        if (token == null) return null;

        return String.format("http://p2pcast.tech/stream.php?id=%s&live=1&p2p=1&stretching=uniform", token);
    }
}
