/*
 * For "Streamify" links, the "channel" token found with the streamifyEmbed.js reference becomes a
 * path segment of an embed-player URL sized 730 by 420.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class StreamifyResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Streamify");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("channel", content, "streamifyEmbed.js");
        if (token == null) return null;

        return String.format("http://www.streamify.tv/embedplayer/%s/1/730/420", token);
    }
}
