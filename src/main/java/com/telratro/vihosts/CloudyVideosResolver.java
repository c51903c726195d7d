/*
 * Resolves a video page to a direct file URL in three steps: it loads the page, waits three
 * seconds, then submits the form named F1. The file value is then scraped from the reply. An embed
 * URL is first rewritten to the plain page URL built from its alphanumeric id, so the form step
 * always starts from a page URL. The pattern holder keeps the two URL shapes that isValid uses and
 * the source pattern applied to the form response.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.web.HtmlForm;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudyVideosResolver extends BasePageResolver {

    public static String getName() {
        return "CloudyVideos";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(CloudyVideosPatterns.videoPattern, url) ||
               RegexUtils.matches(CloudyVideosPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        if (RegexUtils.matches(CloudyVideosPatterns.embedPattern, url)) {
            String id = extractVideoId(url);
            url = String.format("http://cloudyvideos.com/%s", id);
        }

        String html = http.get(url);
        HtmlForm form = HtmlForm.parse(url, html, "form[name=F1]");

        Thread.sleep(3000);
        String contents = form.submit(http);

        Matcher matcher = RegexUtils.find(CloudyVideosPatterns.sourcePattern, contents);

        vimedia.pageUrl = url;
        vimedia.streamUrl = matcher.group(1);

        return VideoResult.of(vimedia);

    }

    /**
     * Tries the embed pattern first, then the video pattern, which also matches an embed URL,
     * and takes group 3, the alphanumeric part, from the first that matches. Throws when neither
     * matches.
     */
    private String extractVideoId(String url)
        throws Exception {

        Matcher matcher = CloudyVideosPatterns.embedPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(3);
        }

        matcher = CloudyVideosPatterns.videoPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(3);
        }

        throw new Exception();

    }

    static class CloudyVideosPatterns {

        /**
         * Group 3 is the path segment made of letters and digits. For an embed URL it is just
         * embed, since the hyphen ends it, which is why extractVideoId has to try embedPattern
         * first.
         */
        public static final Pattern videoPattern = Pattern.compile("http://((www\\.)*)cloudyvideos\\.com/([0-9a-zA-Z]+).*");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)cloudyvideos\\.com/embed-([0-9a-zA-Z]+).*\\.html");
        public static final Pattern sourcePattern = Pattern.compile("file:\\s*'(.+?)'");

    }
}
