/*
 * Prefers a ready-made player link from a src attribute in the HTML, returned as is; failing that,
 * builds the 600x400 player path from the id token tied to the site's embed script.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveflashResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Liveflash");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = LiveflashPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        // A src match skips the token lookup entirely.
        if (matcher.find()) {
            return matcher.group(1);
        }

        String id = resolveWithToken("id", html, "liveFlashEmbed.js");
        return id == null ? null : String.format("http://www.liveflash.tv/embedplayer/%s/1/600/400", id);
    }

    static class LiveflashPatterns {
        public static final Pattern pattern = Pattern.compile("src=\"(http://www\\.liveflash\\.tv/embedplayer/.+?)\"");
    }
}
