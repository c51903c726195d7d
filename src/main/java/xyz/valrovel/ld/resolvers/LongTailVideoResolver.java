/*
 * Works from the page URL alone, ignoring the HTML: a URL on the player host yields its file query
 * parameter, and any other host yields null.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class LongTailVideoResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "LongTailVideo");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        // Exact host equality, so subdomains and other hosts never match.
        if (host != null && host.equals("player.longtailvideo.com")) {
            return uri.getQueryParameter("file");
        }

        return null;
    }
}
