/*
 * For "Mips" links, the "channel" token found with the mipsEmbed.js reference becomes a path
 * segment of an embed-player URL sized 650 by 450; no token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class MipsResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Mips");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("channel", content, "mipsEmbed.js");
        if (token == null) return null;

        return String.format("http://mips.tv/embedplayer/%s/1/650/450", token);
    }
}
