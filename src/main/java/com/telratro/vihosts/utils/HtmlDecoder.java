/*
 * Turns HTML character references such as &amp; or &#39; back into characters, using unbescape.
 */
package com.telratro.vihosts.utils;

import org.unbescape.html.HtmlEscape;

public class HtmlDecoder {

    /**
     * Replaces HTML character references with their characters.
     */
    public static String decode(String html) {
        return HtmlEscape.unescapeHtml(html);
    }
}
