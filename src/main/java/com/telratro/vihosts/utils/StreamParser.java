/*
 * Gathers player parameters in two passes over the page: first script-style pairs, then
 * query-style pairs from flashvars or URLs. The first value found for a name is kept. parseSwfUrl
 * separately picks the first .swf address.
 */
package com.telratro.vihosts.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the parameters of an embedded flash/JW player from a page.
 */
public class StreamParser {
    /** file: 'x', "file": "x", addVariable('file', 'x') */
    private static final Pattern scriptParam = Pattern.compile("['\"]?(\\w+)['\"]?\\s*[:,]\\s*['\"]([^'\"]*)['\"]");
    /** flashvars="file=x&amp;streamer=y" or a query string */
    private static final Pattern queryParam = Pattern.compile("[?&;'\"\\s](\\w+)=([^&'\"\\s<>]+)");
    /**
     * Lazy, so the match ends at the first ".swf"; only http and https addresses count.
     */
    private static final Pattern swfUrl = Pattern.compile("(https?://[^'\"\\s<>]+?\\.swf)");

    /**
     * Returns the player's parameters by name (e.g. "streamer", "file"); the first value of a name
     * wins.
     */
    public static Map<String, String> parseParams(String html) {
        Map<String, String> params = new HashMap<>();
        // Script pairs are read first, so they win over query pairs of the same name.
        Matcher matcher = scriptParam.matcher(html);
        while (matcher.find()) {
            if (!params.containsKey(matcher.group(1))) {
                params.put(matcher.group(1), matcher.group(2));
            }
        }
        matcher = queryParam.matcher(html);
        while (matcher.find()) {
            if (!params.containsKey(matcher.group(1))) {
                try {
                    params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), "UTF-8"));
                } catch (Exception ignored) {
                    // A value that URLDecoder rejects, such as one with a lone '%', is kept
                    // undecoded.
                    params.put(matcher.group(1), matcher.group(2));
                }
            }
        }
        return params;
    }

    /**
     * Returns the first flash player URL in the page, or null.
     */
    public static String parseSwfUrl(String html) {
        Matcher matcher = swfUrl.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }
}
