/*
 * Classifies URLs met while scraping: whether they point at an ad domain, whether they can be
 * played directly, and whether the host parser recognises them. A null URL is false for all three.
 */
package xyz.valrovel.ld.util;

import android.net.Uri;

import com.telratro.mediadroid.media.MediaExtensions;
import com.telratro.vihosts.UrlParser;

import java.util.Arrays;
import java.util.List;

public class UrlFilter {

    private static final List<String> adDomains = Arrays.asList("doubleclick.net", "google.com", "google.es");
    private static final List<String> youtubeHosts = Arrays.asList("youtube.com", "www.youtube.com");
    private static final List<String> streamSchemes = Arrays.asList("acestream", "sop", "ustream");

    public static boolean isAdUrl(String url) {
        boolean isAd = false;

        if (url != null) {
            for (String domain : adDomains) {
                // This is a plain substring test anywhere in the URL, so a link with google.com
                // only in its query string also counts as an ad.
                if (url.contains(domain)) {
                    isAd = true;
                    break;
                }
            }
        }
        return isAd;
    }

    public static boolean isDirectUrl(String inputUrl) {
        boolean isMatch = false;

        if (inputUrl != null) {
            Uri uri = Uri.parse(inputUrl);
            String path = uri.getPath();
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // The host match is exact, so m.youtube.com falls through to the extension check.
            // Other URLs are direct when their path has a known media type that is not marked
            // indirect.
            if (streamSchemes.contains(scheme) || youtubeHosts.contains(host)) {
                isMatch = true;
            } else {
                MediaExtensions.Type type = MediaExtensions.getType(path);
                isMatch = type != null && !type.isIndirect();
            }
        }

        return isMatch;
    }

    public static boolean isParsable(String url) {
        boolean parsable = false;

        if (url != null) {
            try {
                // Only whether parsing throws matters; the parsed result is discarded.
                UrlParser.parse(url);
                parsable = true;
            } catch (Exception ignored) {
            }
        }
        return parsable;
    }
}
