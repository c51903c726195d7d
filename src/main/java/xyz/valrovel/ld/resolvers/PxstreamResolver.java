/*
 * For "Pxstream" links, the "file" token found with the embedRouter.js reference goes into the
 * host's embed-router URL sized 700 by 400; a missing token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class PxstreamResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Pxstream");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("file", content, "pxstream.tv/embedRouter.js");
        if (token == null) return null;

        return String.format("http://pxstream.tv/embedrouter.php?file=%s&width=700&height=400", token);
    }
}
