/*
 * For "Superplayer" links, the "id" token found with the embed.js reference goes into an embed URL
 * with uniform stretching; a missing token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class SuperplayerResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Superplayer");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("id", content, "superplayer/embed.js");
        if (token == null) return null;

        return String.format("http://superplayer.pw/embed.php?id=%s&stretching=uniform", token);
    }
}
