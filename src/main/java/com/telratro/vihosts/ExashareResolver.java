/*
 * Resolves a page or embed URL by fetching it once and taking the first double-quoted value after
 * file: as the stream URL. The given URL is stored as pageUrl without rewriting.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExashareResolver extends BasePageResolver {

    public static String getName() {
        return "Exashare";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(ExasharePatterns.videoPattern, url) ||
               RegexUtils.matches(ExasharePatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        String html = http.get(url);

        Matcher matcher = RegexUtils.find(ExasharePatterns.sourcePattern, html);

        vimedia.pageUrl = url;
        vimedia.streamUrl = matcher.group(1);

        return VideoResult.of(vimedia);

    }

    static class ExasharePatterns {

        public static final Pattern videoPattern = Pattern.compile("http://((www\\.)*)exashare\\.com/([0-9a-zA-Z]+).*");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)exashare\\.com/embed-([0-9a-zA-Z]+).*\\.html");
        /**
         * The \s* lets both file:"x" and file: "x" match, and the lazy group stops at the first
         * closing double quote.
         */
        public static final Pattern sourcePattern = Pattern.compile("file:\\s*\"(.+?)\"");

    }

}
