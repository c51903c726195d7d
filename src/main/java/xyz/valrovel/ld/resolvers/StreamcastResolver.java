/*
 * For "Streamcast" links, the "file" token found with the host's embedPlayer.js reference goes
 * into an embed URL with a 600 by 500 player; no token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class StreamcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Streamcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("file", content, "streamcasttv.biz/embedPlayer.js");
        if (token == null) return null;

        return String.format("http://streamcasttv.biz/embed.php?file=%s&width=600&height=500", token);
    }
}
