/*
 * For "Privatecdn" links, the "id" token found with the roja.js reference goes into an embed page
 * URL sized 850 by 590; a missing token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class PrivatecdnResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Privatecdn");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("id", content, "megatvhd.tv/roja.js");
        if (token == null) return null;

        return String.format("http://megatvhd.tv/roja.php?id=%s&width=850&height=590", token);
    }
}
