/*
 * Turns a channel or embed URL into a stream request string. A channel URL is first rewritten to
 * the embed player URL using its id. A token is then fetched from a JSON endpoint with that embed
 * URL as referer, and RequestFactory builds the request for the embed page with the token added as
 * a parameter. The caller's referer is set only after the token fetch, because fetchToken clears
 * its own referer.
 */
package com.telratro.vihosts;

import android.net.Uri;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.utils.JsonFetcher;
import com.telratro.vihosts.utils.RequestFactory;
import com.telratro.vihosts.models.StreamRequest;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class EnVivoHdResolver extends BasePageResolver {

    public static String getName() {
        return "EnVivoHD";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(EnVivoHdPatterns.channelPattern, url) ||
               RegexUtils.matches(EnVivoHdPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();

        // channel.php?id=abc becomes embedplayer.php?width=650&height=400&id=abc&autoplay=true; an
        // embed URL is used as given.
        if (!RegexUtils.matches(EnVivoHdPatterns.embedPattern, url)) {
            String id = extractEmbedId(url);
            url = String.format("http://envivohd.tv/embedplayer.php?width=650&height=400&id=%s&autoplay=true", id);
        }

        String token = fetchToken(url);

        if (referer != null) {
            http.setHeader("Referer", referer);
        }

        StreamRequest request = RequestFactory.create(http, url);
        request.addParam("token", token);

        vimedia.pageUrl = url;
        vimedia.streamUrl = request.toString();

        return VideoResult.of(vimedia);

    }

    /**
     * A missing id throws rather than returning null, which stops resolve before any request is
     * made.
     */
    private String extractEmbedId(String url)
        throws Exception {

        Uri result = Uri.parse(url);

        String id = result.getQueryParameter("id");

        if (id == null) {
            throw new Exception();
        }

        return id;

    }

    /**
     * Clears any existing Referer, sets it to the embed URL for this one request, then removes it
     * so later requests do not carry it. The current time in milliseconds is sent as the id
     * parameter, giving each call a different URL. JsonFetcher turns the body into an object, and
     * its token field is returned.
     */
    private String fetchToken(String url)
        throws Exception {

        http.removeHeader("Referer");
        http.setHeader("Referer", url);

        String json = http.get("http://envivohd.tv/file.php?id=" + System.currentTimeMillis());

        http.removeHeader("Referer");

        JSONObject result = JsonFetcher.fetch(json);
        return result.getString("token");

    }

    static class EnVivoHdPatterns {

        public static final Pattern channelPattern = Pattern.compile("http://((www\\.)*)envivohd\\.tv/channel\\.php(.+)");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)envivohd\\.tv/embedplayer\\.php(.+)");

    }

}
