/*
 * Makes a string usable as one file name by replacing reserved characters.
 */
package com.telratro.mediadroid.utils;

public class FileUtils {

    /**
     * Replaces the characters that file systems reject in a name (path separators, wildcards,
     * quotes, control characters) with the given replacement, e.g. "a/b:c" with "" gives "abc".
     */
    public static String replaceInvalidChars(String name, String replacement) {
        // A full path loses its separators too.
        return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", replacement);
    }
}
