/*
 * For "Up4free" links, the "id" token found with the playerd.js reference goes into a stream page
 * URL sized 640 by 480; a missing token gives null.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class Up4freeResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Up4free");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("id", content, "goodcast/playerd.js");
        if (token == null) return null;

        return String.format("http://goodcast.me/streamd.php?id=%s&width=640&height=480", token);
    }
}
