/*
 * Claims embedplayer.php and embedplayer_new.php links for the host registry through the static
 * getName and isValid pair.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.regex.RegexUtils;

import java.util.regex.Pattern;

/**
 * The embedded players at embedplayer.php or embedplayer_new.php, which the app's link matchers
 * hand on; resolving is inherited from PatternResolver.
 */
public class EmbedPlayerPhpResolver extends PatternResolver {
    private static final Pattern embedPattern = Pattern.compile("http://[^/]+/embedplayer(_new)?\\.php\\?.+");

    public static String getName() {
        return "EmbedPlayerPhp";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(embedPattern, url);
    }
}
