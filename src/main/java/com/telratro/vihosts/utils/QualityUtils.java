/*
 * Helpers that classify numeric quality keys, read as line heights, and build random letter
 * strings.
 */
package com.telratro.vihosts.utils;

import java.util.Locale;
import java.util.Random;

public class QualityUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Random random = new Random();

    /**
     * Tells whether a quality key is a height of 720 lines or more, e.g. "720" or "1080".
     */
    public static boolean isHighQuality(String quality) {
        // For example, "720" and "1080" give true, while "480" and "auto" give false.
        return quality.matches("\\d+") && Integer.parseInt(quality) >= 720;
    }

    /**
     * Names a lower quality key: heights from 480 are "HQ", from 380 "SD", below "LD"; any other
     * key is capitalised, e.g. "auto" gives "Auto".
     */
    public static String label(String quality) {
        if (quality.matches("\\d+")) {
            int height = Integer.parseInt(quality);
            // For example, 480 gives HQ, 400 gives SD and 360 gives LD.
            return height >= 480 ? "HQ" : height >= 380 ? "SD" : "LD";
        }
        // An empty key comes back unchanged. Only the first character is upper-cased and the rest
        // is kept as is.
        return quality.isEmpty() ? quality
                : quality.substring(0, 1).toUpperCase(Locale.US) + quality.substring(1);
    }

    /**
     * Returns a string of random letters, usable as a script identifier.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each letter is drawn uniformly from the 52 letters, 26 lower-case and 26 upper-case.
            builder.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }
}
