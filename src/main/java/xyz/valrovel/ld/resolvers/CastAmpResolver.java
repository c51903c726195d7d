/*
 * Builds a channel embed URL from the channel token of pages using the site's embed script, adding
 * a new random eight-character tk value each time.
 */
package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.Random;

public class CastAmpResolver extends LinkMatcher {

    /**
     * Shared by every call, since the registry holds a single instance.
     */
    private Random random = new Random();

    // Builds an 8-character random token for the embed URL
    private String randomToken() {
        String token = "";
        String pattern = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz";
        int patternLength = pattern.length();

        // Each pass appends one character picked uniformly from the pattern string, so the token
        // is always eight characters long.
        for (int i = 0; i < 8;) {
            token += pattern.charAt(random.nextInt(patternLength));
            i++;
        }

        return token;
    }

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "CastAmp");
    }

    @Override
    public String resolveFallback(String url, String html) {
        String id = resolveWithToken("channel", html, "castamp.com/embed.js");
        return id == null ? null : String.format("http://www.castamp.com/embed.php?c=%s&tk=%s&vwidth=550&vheight=400", id, randomToken());
    }
}
