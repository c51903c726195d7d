/*
 * For "Ucaster" links, the "channel" token found with the ucaster.js reference becomes a path
 * segment of an embed-player URL sized 748 by 450; UstreamResolver extends this class.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class UcasterResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Ucaster");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("channel", content, "ucaster.js");
        if (token == null) return null;

        return String.format("http://www.embeducaster.com/embedplayer/%s/1/748/450", token);
    }
}
