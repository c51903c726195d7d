/*
 * Resolves a relative link against a base URL; if either cannot be parsed, the link is returned
 * unchanged.
 */
package xyz.valrovel.ld.util;

import java.net.URL;

public class UrlResolver {

    public static String resolveUrl(String base, String relative) {
        try {
            URL baseUrl = new URL(base);
            URL absoluteUrl = new URL(baseUrl, relative);
            relative = absoluteUrl.toString();
        } catch (Exception ignored) {
        }

        return relative;
    }

}
