/*
 * Adds only a display name and a URL check for one host's channel pages. Resolving itself is
 * inherited from PatternResolver.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.regex.RegexUtils;

import java.util.regex.Pattern;

public class DinostreamResolver extends PatternResolver {

    public static String getName() {
        return "Dinostream";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DinostreamPatterns.channelPattern, url);
    }

    static class DinostreamPatterns {

        public static final Pattern channelPattern = Pattern.compile("http://((www\\.)*)dinostream\\.pw/channel\\.php.+");

    }
}
