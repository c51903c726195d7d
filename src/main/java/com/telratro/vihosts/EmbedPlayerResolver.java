/*
 * Claims /embedplayer/ path links for the host registry through the static getName and isValid
 * pair.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.regex.RegexUtils;

import java.util.regex.Pattern;

/**
 * The embedded players at /embedplayer/<channel>/<n>/<width>/<height>, which the app's link
 * matchers hand on; resolving is inherited from PatternResolver.
 */
public class EmbedPlayerResolver extends PatternResolver {
    private static final Pattern embedPattern = Pattern.compile("http://[^/]+/embedplayer/[^/]+/\\d+/\\d+/\\d+.*");

    public static String getName() {
        return "EmbedPlayer";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(embedPattern, url);
    }
}
