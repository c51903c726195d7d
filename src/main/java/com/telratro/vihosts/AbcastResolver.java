/*
 * Turns a channel or embed page URL into a single RTMPE connection string without any network
 * request. isValid checks the URL against the two page patterns. resolve takes the channel id from
 * the query string and joins it into a space-separated option string with the player SWF and the
 * page URL, which an RTMP client reads.
 */
package com.telratro.vihosts;

import android.net.Uri;

import com.telratro.vihosts.bases.BaseHostResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Pattern;

public class AbcastResolver extends BaseHostResolver {

    public static String getName() {
        return "Abcast";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(AbcastPatterns.channelPattern, url) ||
               RegexUtils.matches(AbcastPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();
        String channel = extractChannelId(url);

        vimedia.pageUrl = url;
        vimedia.streamUrl = "rtmpe://live.abcast.biz/redirect playpath=" + channel + " swfUrl=http://abcast.biz/player.swf pageUrl=" + url;

        return VideoResult.of(vimedia);

    }

    /**
     * Reads the id query parameter and falls back to file, so embed.php?file=abc gives abc.
     * Returns null when neither parameter is present.
     */
    private String extractChannelId(String url) throws Exception {
        Uri result = Uri.parse(url);

        String id = result.getQueryParameter("id");

        if(id == null) {
            id = result.getQueryParameter("file");
        }

        return id;
    }

    static class AbcastPatterns {

        public static final Pattern channelPattern = Pattern.compile("http://((www\\.)*)abcast\\.biz/channel\\.php(.+)");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)abcast\\.biz/embed\\.php(.+)");

    }
}
