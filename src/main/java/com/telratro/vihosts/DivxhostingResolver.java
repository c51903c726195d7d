/*
 * Resolves a watch or embed page to a direct DivX file URL. A watch URL is first turned into the
 * embed player URL using its hex id. The embed page's first form is then submitted, and the src of
 * the video/divx element in the response becomes the stream URL. The embed URL, not the original
 * one, is stored as pageUrl.
 */
package com.telratro.vihosts;

import android.net.Uri;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.web.HtmlForm;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DivxhostingResolver extends BasePageResolver {

    public static String getName() {
        return "Divxhosting";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DivxhostingPatterns.watchPattern, url) ||
               RegexUtils.matches(DivxhostingPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        if (!RegexUtils.matches(DivxhostingPatterns.embedPattern, url)) {
            String id = extractVideoId(url);
            url = String.format("http://www.divxhosting.net/embed.html?video=%s&w=640&h=480", id);
        }

        String html = http.get(url);
        HtmlForm form = HtmlForm.parse(url, html, "form");
        String contents = form.submit(http);

        Matcher matcher = RegexUtils.find(DivxhostingPatterns.sourcePattern, contents);

        vimedia.pageUrl = url;
        vimedia.streamUrl = matcher.group(1);

        return VideoResult.of(vimedia);

    }

    /**
     * Takes the hex id from group 3 of a watch URL. Otherwise it falls back to the video query
     * parameter, which is null when absent.
     */
    private String extractVideoId(String url)
        throws Exception {

        Matcher matcher = DivxhostingPatterns.watchPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(3);
        }

        Uri result = Uri.parse(url);
        return result.getQueryParameter("video");

    }

    static class DivxhostingPatterns {

        public static final Pattern watchPattern = Pattern.compile("http://((www\\.)*)divxhosting\\.net/watch\\-([0-9a-fA-F]+)\\.html");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)divxhosting\\.net/embed\\.html.+");
        public static final Pattern sourcePattern = Pattern.compile("type=\"video/divx\"\\s*src=\"(.+?)\"");

    }
}
