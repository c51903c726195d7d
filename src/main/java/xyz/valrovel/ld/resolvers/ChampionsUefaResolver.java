/*
 * Its title check and its resolving are independent: it resolves only when the page URL's host
 * contains the site's host name, then builds a live page URL from the page's default id value.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

public class ChampionsUefaResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "PrivateCdn");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String newUrl = null;

        String host = Uri.parse(url).getHost();
        // A null host, as from a relative URL, is rejected before the contains check.
        if (host != null && host.contains("championsuefa.tv")) {
            String id = resolveDefault("id", html);

            if (id != null) {
                newUrl = "http://championsuefa.tv/live.php?id=" + id;
            }
        }

        return newUrl;
    }
}
