/*
 * Builds an RTMP option string for a stream page. It fetches the page, sending the caller's
 * referer when one is given, and reads the streamer and file values and the SWF URL through
 * StreamParser. These are joined with the page URL and a fixed token.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.utils.StreamParser;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.Map;
import java.util.regex.Pattern;

public class DeltaTvResolver extends BasePageResolver {

    public static String getName() {
        return "DeltaTV";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DeltaTvPatterns.streamPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        // The header is set on the client before the fetch, so the page request carries it.
        if (referer != null) {
            http.setHeader("Referer", referer);
        }

        String html = http.get(url);
        Map<String, String> paramsMap = StreamParser.parseParams(html);
        String swfUrl = StreamParser.parseSwfUrl(html);

        // A key missing from the parsed map comes back null from Map.get and is concatenated into
        // the string as the text null.
        String stream = paramsMap.get("streamer") + " playpath=" + paramsMap.get("file") + " swfUrl=" + swfUrl + " pageUrl=" + url + " token=Fo5_n0w?U.rA6l3-70w47ch";

        vimedia.streamUrl = stream;
        vimedia.pageUrl = url;

        return VideoResult.of(vimedia);

    }

    static class DeltaTvPatterns {

        public static final Pattern streamPattern = Pattern.compile("http://((www\\.)*)deltatv\\.pw/stream\\.php(.+)");

    }

}
