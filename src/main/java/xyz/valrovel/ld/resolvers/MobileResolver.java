/*
 * Matches links whose label contains "Smartphone" or "Tablet"; resolution is inherited from
 * LinkMatcher.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import xyz.valrovel.ld.match.LinkMatcher;

public class MobileResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Smartphone") || TitleUtils.contains(url, "Tablet");
    }
}
