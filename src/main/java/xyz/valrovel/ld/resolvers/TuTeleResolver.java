/*
 * For "TuTele" links, the "channel" token found with the host's embedPlayer.js reference becomes
 * the channel parameter of an embed URL sized 500 by 400.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class TuTeleResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "TuTele");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String token = resolveWithToken("channel", content, "tutelehd.com/embedPlayer.js");
        if (token == null) return null;

        return String.format("http://tutelehd.com/embed/embed.php?channel=%s&w=500&h=400", token);
    }
}
