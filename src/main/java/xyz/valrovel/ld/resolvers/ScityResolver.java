package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class ScityResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Scity");
    }

    @Override
    public String resolveFallback(String url, String content) {
        // A null token means nothing matched, so this resolver returns null.
        String token = resolveWithToken("fid", content, "scity.tv/js/embed.js");
        if (token == null) return null;

        // For example, fid abc gives channel=abc with vw 700 and vh 480.
        return String.format("http://www.scity.tv/jwplayer6.php?channel=%s&vw=700&vh=480", token);
    }
}
