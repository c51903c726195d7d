/*
 * Handles links labelled "Abcast": takes the "file" token that resolveWithToken finds alongside
 * the host's embedPlayer.js reference and builds an embed URL with a 600 by 400 player, or returns
 * null without a token.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class AbcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Abcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("file", content, "abcast.biz/embedPlayer.js");
        if (token == null) return null;

        return String.format("http://abcast.biz/embed.php?file=%s&width=600&height=400", token);
    }
}
