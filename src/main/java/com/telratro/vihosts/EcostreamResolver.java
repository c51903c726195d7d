/*
 * Resolves a stream page by fetching it and joining its footerhash and superslots values into one
 * token. That token is posted together with the stream id to a fixed endpoint as an
 * XMLHttpRequest-style call. The JSON reply holds a site-relative url, which is prefixed with the
 * host to form the stream URL. The Referer and X-Requested-With headers are set on the client just
 * before the post.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.web.NameValuePair;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class EcostreamResolver extends BasePageResolver {

    public static String getName() {
        return "Ecostream";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(EcostreamPatterns.streamPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();
        String html = http.get(url);

        Matcher footerMatcher = RegexUtils.find(EcostreamPatterns.footerHashPattern, html);
        Matcher superSlotsHashMatcher = RegexUtils.find(EcostreamPatterns.superslotsPattern, html);

        String id = extractStreamId(url);
        // The token is a plain concatenation with footerhash first, so footerhash='ab' and
        // superslots='cd' give abcd.
        String superSlot = footerMatcher.group(1) + superSlotsHashMatcher.group(1);

        List<NameValuePair> pairs = new ArrayList<>();

        pairs.add(new NameValuePair("id", id));
        pairs.add(new NameValuePair("tpm", superSlot));

        http.setHeader("Referer", url);
        http.setHeader("X-Requested-With", "XMLHttpRequest");

        String json = http.post("http://www.ecostream.tv/xhr/videos/wOIriO01", pairs);
        JSONObject jsonObject = new JSONObject(json);

        String file = jsonObject.getString("url");

        vimedia.pageUrl = url;
        vimedia.streamUrl = "http://www.ecostream.tv" + file;

        return VideoResult.of(vimedia);

    }

    /**
     * Group 3 is the lowercase alphanumeric name before .html, so stream/ab12cd.html gives ab12cd.
     * Throws when the URL does not match.
     */
    private String extractStreamId(String url)
        throws Exception {

        Matcher matcher = EcostreamPatterns.streamPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group(3);
        }

        throw new Exception();

    }

    static class EcostreamPatterns {

        public static final Pattern streamPattern = Pattern.compile("http://((www\\.)*)ecostream.tv/stream/([0-9a-z]+)\\.html");

        public static final Pattern footerHashPattern = Pattern.compile("footerhash='(.+?)'");
        public static final Pattern superslotsPattern = Pattern.compile("superslots='(.+?)'");
        public static final Pattern filePattern = Pattern.compile("file:\\s+\"(.+?\")");

    }

}
