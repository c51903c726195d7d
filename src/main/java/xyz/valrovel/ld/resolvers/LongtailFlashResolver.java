/*
 * Resolves in two steps: first it asks the request factory to parse the page into media and takes
 * the first item's stream URL; if that yields nothing, it falls back to the file parameter of the
 * first quoted player.swf link in the HTML. It is matched by three web-player titles.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import com.telratro.vihosts.helpers.RequestFactory;
import com.telratro.vihosts.models.Vimedia;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LongtailFlashResolver extends LinkMatcher {

    // Returns the URL of the first media found in the page, or null on any failure
    private String fetchMedia(String url, String html) {
        // Any exception, including an empty media list or an item of another type, becomes null so
        // the regex fallback runs.
        try {
            return ((Vimedia) RequestFactory.create(url, RequestFactory.fromHtml(html)).getMediaList().get(0)).streamUrl;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Web (Flash)") || TitleUtils.matchesTitle(media, "Web Flash") || TitleUtils.matchesTitle(media, "Html5");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String newUrl = fetchMedia(url, html);

        if (newUrl == null) {
            Pattern pattern = LongtailFlashPatterns.pattern;
            Matcher matcher = pattern.matcher(html);

            // A match without a file parameter leaves the result null.
            if (matcher.find()) {
                newUrl = Uri.parse(matcher.group(1)).getQueryParameter("file");
            }
        }

        return newUrl;
    }

    static class LongtailFlashPatterns {
        public static final Pattern pattern = Pattern.compile("\"(http://player\\.longtailvideo\\.com/player\\.swf.+?)\"");
    }
}
