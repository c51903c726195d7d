/*
 * Finds the first quoted embed-page link for the site and rebuilds it as the embed player page,
 * keeping only its id query parameter; null if absent.
 */
package xyz.valrovel.ld.resolvers;

import android.net.Uri;

import com.telratro.mediadroid.utils.TitleUtils;
import xyz.valrovel.ld.match.LinkMatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GamesoResolver extends LinkMatcher {

    @Override
    public boolean matches(String media) {
        return TitleUtils.matchesTitle(media, "Gameso");
    }

    @Override
    public String resolveFallback(String url, String html) {
        Pattern pattern = GamesoPatterns.pattern;
        Matcher matcher = pattern.matcher(html);

        if (!matcher.find()) {
            return null;
        }

        Uri uri = Uri.parse(matcher.group(1));
        return "http://www.gameso.tv/embedplayer.php?id=" + uri.getQueryParameter("id");
    }

    static class GamesoPatterns {
        public static final Pattern pattern = Pattern.compile("\"(http://((www\\.)*)gameso\\.tv/embed\\.php.+?)\"");
    }
}
