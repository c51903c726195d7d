/*
 * Small wrappers over java.util.regex: matches requires the whole text to fit the pattern, while
 * find accepts a match anywhere and turns its absence into an exception naming the pattern.
 */
package com.telratro.vihosts.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Tells whether the pattern matches the whole text.
     */
    public static boolean matches(Pattern pattern, String text) {
        return pattern.matcher(text).matches();
    }

    /**
     * Returns a matcher positioned on the first match in the text; throws when there is none.
     */
    public static Matcher find(Pattern pattern, String text) throws Exception {
        Matcher matcher = pattern.matcher(text);
        // On success the matcher's groups refer to the first match, ready for group() calls.
        if (!matcher.find()) {
            throw new Exception("No match for " + pattern.pattern());
        }
        return matcher;
    }
}
