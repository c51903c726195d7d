/*
 * Splits a file name at its last dot and joins it back, for renaming while keeping the extension.
 */
package com.telratro.mediadroid.utils;

import android.text.TextUtils;

public class FileNameUtils {

    /**
     * Splits "clip.mp4" into {"clip", "mp4"}; a name without an extension gives {name, null}.
     */
    public static String[] splitExtension(String name) {
        int index = name.lastIndexOf('.');
        // A leading dot is part of the name, so ".nomedia" gives {".nomedia", null}, while
        // "a.b.mp4" gives {"a.b", "mp4"}.
        if (index <= 0) {
            return new String[]{name, null};
        }
        return new String[]{name.substring(0, index), name.substring(index + 1)};
    }

    /**
     * The inverse of splitExtension: ("clip (1)", "mp4") gives "clip (1).mp4".
     */
    public static String joinExtension(String base, String extension) {
        return TextUtils.isEmpty(extension) ? base : base + "." + extension;
    }
}
