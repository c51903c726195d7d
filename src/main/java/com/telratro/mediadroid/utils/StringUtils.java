/*
 * Converts HTML fragments to plain display text.
 */
package com.telratro.mediadroid.utils;

import android.text.Html;

public class StringUtils {

    /**
     * Converts HTML to plain text ("<b>Tom &amp; Jerry</b>" gives "Tom & Jerry"); null gives null.
     */
    public static String toPlain(String html) {
        if (html == null) {
            return null;
        }
        // trim drops surrounding white space, such as newlines left by block tags.
        return Html.fromHtml(html).toString().trim();
    }
}
