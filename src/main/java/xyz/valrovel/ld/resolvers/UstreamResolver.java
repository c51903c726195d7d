package xyz.valrovel.ld.resolvers;

import android.net.Uri;
import android.text.TextUtils;

import com.telratro.mediadroid.utils.TitleUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UstreamResolver extends UcasterResolver {
    @Override
    public boolean matches(String url) {
        return TitleUtils.contains(url, "Ustream");
    }

    @Override
    public String resolveFallback(String url, String content) {
        String id = resolveWithOptions("cid", content, true, "ustream.tv");

        if (TextUtils.isEmpty(id)) {
            id = extractLastSegment(content);
        }

        // Only null moves on to the viewer.swf lookup; an empty segment is not retried and ends as
        // null at the next check.
        if (id == null) {
            id = extractCid(content);
        }

        if (TextUtils.isEmpty(id)) return null;

        return String.format("ustream://%s", id);
    }

    private String extractLastSegment(String content) {
        Matcher matcher = UstreamPatterns.embedPattern.matcher(content);

        if (matcher.find()) {
            Uri uri = Uri.parse(matcher.group(1));
            // The query is not part of the path, so ".../embed/12345?v=3" gives "12345".
            return uri.getLastPathSegment();
        }

        return null;
    }

    private String extractCid(String content) {
        Matcher matcher = UstreamPatterns.swfPattern.matcher(content);

        if (matcher.find()) {
            Uri uri = Uri.parse(matcher.group(1));
            // Null when the matched URL carries no cid parameter.
            return uri.getQueryParameter("cid");
        }

        return null;
    }

    static class UstreamPatterns {
        public final static Pattern embedPattern = Pattern.compile("src=\"(http://.+?\\.ustream\\.tv/embed/[0-9]+.*?)\"");
        /**
         * Either a src or a data attribute may hold the viewer.swf URL, and the embed pattern
         * needs digits right after /embed/.
         */
        public final static Pattern swfPattern = Pattern.compile("(?:src|data)=\"(http://.+?\\.ustream\\.tv/.+viewer\\.swf.*?)\"");
    }
}
