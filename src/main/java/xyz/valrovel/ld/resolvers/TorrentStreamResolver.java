package xyz.valrovel.ld.resolvers;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.valrovel.ld.match.LinkMatcher;

public class TorrentStreamResolver extends LinkMatcher {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Acestream");
    }

    @Override
    public String resolveFallback(String url, String content) {
        // DOTALL lets the gap between Player and loadPlayer span lines. The delimiter class
        // accepts a single quote, a double quote or a pipe.
        Matcher matcher = TorrentStreamPatterns.pattern.matcher(content);

        if (!matcher.find()) {
            return null;
        }

        return String.format("acestream://%s", matcher.group(1));
    }

    static class TorrentStreamPatterns {
        public final static Pattern pattern = Pattern.compile("TorrentStream\\.Player.+?loadPlayer\\(['|\"](.+?)['|\"]", Pattern.DOTALL);
    }
}
