/*
 * Resolves a video page through two form posts. After loading the page and waiting sixteen
 * seconds, it submits the form inside #adsdiv2, then submits the F1 form found in that reply. The
 * final response is flattened to one line and unpacked before the 'file' value is read. The fname
 * field of the first form becomes the title.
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

public class DoneVideoResolver extends BasePageResolver {

    public static String getName() {
        return "DoneVideo";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DoneVideoPatterns.videoPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        String originalPage = http.get(url);

        Thread.sleep(16000);

        String html = originalPage;
        HtmlForm form = HtmlForm.parse(url, html, "#adsdiv2 > form");

        html = form.submit(http);

        String fname;

        // The value must be read here, from the first form, before form is reassigned to the F1
        // form below.
        fname = form.value("fname");

        form = HtmlForm.parse(url, html, "form[name=F1]");

        html = form.submit(http);
        // Newlines are stripped before unpacking, so both the unpack step and the source pattern
        // see the script as a single line.
        html = html.replace("\n", "");
        html = ScriptUtils.unpack(html);

        Matcher matcher = RegexUtils.find(DoneVideoPatterns.sourcePattern, html);

        vimedia.pageUrl = url;
        vimedia.streamUrl = matcher.group(1);
        vimedia.title = fname;

        return VideoResult.of(vimedia);

    }

    static class DoneVideoPatterns {

        public static final Pattern videoPattern = Pattern.compile("http://((www\\.)*)donevideo\\.com/([0-9a-zA-Z]+)((#.*)*)");
        public static final Pattern sourcePattern = Pattern.compile("'file','(.+?)'");

    }

}
