/*
 * Resolves a page or embed URL by fetching it once and scraping the first double-quoted value
 * after file: as the stream URL. No form is submitted and the URL is not rewritten, so the given
 * URL is both loaded and stored as pageUrl.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DaClipsResolver extends BasePageResolver {

    public static String getName() {
        return "DaClips";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DaClipsPatterns.videoPattern, url) ||
               RegexUtils.matches(DaClipsPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();
        String html = http.get(url);

        Matcher matcher = RegexUtils.find(DaClipsPatterns.sourcePattern, html);

        vimedia.pageUrl = url;
        vimedia.streamUrl = matcher.group(1);

        return VideoResult.of(vimedia);

    }

    static class DaClipsPatterns {

        public static final Pattern videoPattern = Pattern.compile("http://((www\\.)*)daclips.in/([0-9a-zA-Z]+).*");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)daclips.in/embed-([0-9a-zA-Z]+).*\\.html");
        /**
         * Needs at least one whitespace character after the colon, so file:"x" with no space does
         * not match. The lazy group ends at the first closing double quote.
         */
        public static final Pattern sourcePattern = Pattern.compile("file:\\s+\"(.+?)\"");

    }
}
