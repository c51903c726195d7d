/*
 * Resolves a page or embed URL by fetching it and submitting whichever form the selector finds,
 * either the one named F1 or the one with id captchaForm. Packed script in the response is
 * unpacked with ScriptUtils, and the 'file' argument is read from the unpacked text. The given URL
 * is fetched and stored as pageUrl without rewriting.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.utils.ScriptUtils;
import com.telratro.vihosts.web.HtmlForm;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DivxpressResolver extends BasePageResolver {

    public static String getName() {
        return "Divxpress";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DivxpressPatterns.videoPattern, url) ||
               RegexUtils.matches(DivxpressPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        String html = http.get(url);
        HtmlForm form = HtmlForm.parse(url, html, "form[name=F1], #captchaForm");
        String contents = form.submit(http);
        // The source pattern runs on the unpacked text; the raw response is not searched.
        contents = ScriptUtils.unpack(contents);

        Matcher matcher = RegexUtils.find(DivxpressPatterns.sourcePattern, contents);

        vimedia.pageUrl = url;
        vimedia.streamUrl = matcher.group(1);

        return VideoResult.of(vimedia);

    }

    static class DivxpressPatterns {

        public static final Pattern videoPattern = Pattern.compile("http://((www\\.)*)divxpress\\.com/([0-9a-zA-Z]+)/.+");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)divxpress\\.com/embed-([0-9a-zA-Z]+).*\\.html");
        public static final Pattern sourcePattern = Pattern.compile("'file',\\s*'(.+?)'");

    }

}
