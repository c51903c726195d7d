/*
 * Matches links labelled "VLC"; resolveFallback is inherited from LinkMatcher unchanged.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class VlcResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "VLC");
    }
}
