/*
 * Maps a watch or embed URL on either of two domains to an RTMP option string with no network
 * request. The channel name is read from the query string and placed as the playpath, beside a
 * fixed server, the player SWF and the page URL.
 */
package com.telratro.vihosts;

import android.net.Uri;

import com.telratro.vihosts.bases.BaseHostResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Pattern;

public class DirectStreamResolver extends BaseHostResolver {

    public static String getName() {
        return "DirectStream";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DirectStreamPatterns.watchPattern, url) ||
               RegexUtils.matches(DirectStreamPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();
        String channel = extractChannelId(url);

        vimedia.pageUrl = url;
        vimedia.streamUrl = "rtmp://cdn-edge.livestreamcast.org/liverepeat playpath=" + channel + " swfUrl=http://direct-stream.biz/jwplayer/jwplayer.flash.swf pageUrl=" + url;

        return VideoResult.of(vimedia);

    }

    /**
     * Prefers the channel parameter and falls back to c, so both watch.php?channel=abc and
     * embednews.php?c=abc give abc. Returns null when neither is set.
     */
    private String extractChannelId(String url)
        throws Exception {

        Uri result = Uri.parse(url);

        String id = result.getQueryParameter("channel");

        if(id == null) {
            id = result.getQueryParameter("c");
        }

        return id;
    }

    static class DirectStreamPatterns {

        public static final Pattern watchPattern = Pattern.compile("http://((www\\.)*)direct-stream\\.(biz|org)/watch\\.php(.+)");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)direct-stream\\.(biz|org)/embednews\\.php(.+)");

    }

}
