/*
 * Runs ScriptUtils.unpack over the page first, then replaces each unescape('...') call, quoted
 * with ' or ", by the text its argument decodes to. Because unpacking comes first, unescape calls
 * produced by a packed script are replaced as well.
 */
package com.telratro.vihosts.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Undoes the script obfuscation of a page: packed scripts are unpacked and unescape('%..')
 * strings are replaced by their text.
 */
public class PageDecoder {
    /**
     * Group 1 is the opening quote and \1 requires the same quote to close. The lazy group 2 stops
     * at the first such quote.
     */
    private static final Pattern unescape = Pattern.compile("unescape\\(\\s*(['\"])(.*?)\\1\\s*\\)");

    public static String decode(String content) {
        Matcher matcher = unescape.matcher(ScriptUtils.unpack(content));
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any $ and \ in the decoded text literal.
            matcher.appendReplacement(result, Matcher.quoteReplacement(unescape(matcher.group(2))));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /** JavaScript's unescape: %XX and %uXXXX. */
    private static String unescape(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%') {
                // %uXXXX reads four hex digits and %XX reads two. For example, %41 and %u0041 both
                // give A.
                boolean wide = text.startsWith("u", i + 1);
                int start = i + (wide ? 2 : 1);
                int end = start + (wide ? 4 : 2);
                // A % too close to the end, or followed by text that is not hex, is kept as a
                // literal character.
                if (end <= text.length()) {
                    try {
                        builder.append((char) Integer.parseInt(text.substring(start, end), 16));
                        // Moves past the digits; the loop's i++ then lands on the next character.
                        i = end - 1;
                        continue;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
