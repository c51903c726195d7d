/*
 * For "Ukcast" links, the "fid" token found with the host's embed.js reference becomes the u
 * parameter of its embed URL; no token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class UkcastResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Ukcast");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("fid", content, "ukcast.tv/embed.js");
        if (token == null) return null;

        return String.format("http://www.ukcast.tv/embed.php?u=%s", token);
    }
}
