/*
 * For "Zenex" links, the "channel" token found with the ZenexEmbed.js reference becomes a path
 * segment of an embed-player URL sized 480 by 380.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class ZenexResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Zenex");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("channel", content, "ZenexEmbed.js");
        if (token == null) return null;

        return String.format("http://www.zenex.tv/embedplayer/%s/1/480/380", token);
    }
}
