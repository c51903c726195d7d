/*
 * For "Veemi" links, the "fid" token found with the host's embedPlayer.js reference is appended as
 * the v parameter of its embed URL.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class VeemiResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Veemi");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("fid", content, "veemi.com/javascript/embedPlayer.js");
        if (token == null) return null;

        return "http://www.veemi.com/embed.php?v=" + token;
    }
}
