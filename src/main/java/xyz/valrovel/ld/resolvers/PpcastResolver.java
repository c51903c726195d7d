/*
 * For "Ppcast" links, the "file" token found with the host's embedPlayer.js reference goes into an
 * embed URL with a 600 by 400 player; a missing token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class PpcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Ppcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("file", content, "ppcast.net/embedPlayer.js");
        if (token == null) return null;

        return String.format("http://www.ppcast.net/embed.php?file=%s&width=600&height=400", token);
    }
}
