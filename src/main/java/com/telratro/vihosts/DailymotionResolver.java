/*
 * Resolves a video or embed URL into one entry per available quality. resolve reduces the URL to
 * its id, fetches the embed page, and extracts the JSON object passed to the player setup call. It
 * then walks metadata.qualities, using parseSource to pick a usable source for each quality key
 * and qualityLabel to format its label. Keys named source and keys with no usable source are left
 * out, so the result can be empty.
 */
package com.telratro.vihosts;

import android.net.Uri;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.utils.QualityUtils;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailymotionResolver extends BasePageResolver {

    public static String getName() {
        return "Dailymotion";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(DailymotionPatterns.videoPattern, url) ||
               RegexUtils.matches(DailymotionPatterns.embedPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        VideoResult result = new VideoResult();

        String id = extractVideoId(url);
        // The embed page is loaded whichever URL shape came in, and this URL also becomes every
        // entry's pageUrl.
        String embed = String.format("http://www.dailymotion.com/embed/video/%s", id);
        String html = http.get(embed);
        // The greedy group runs from the first { after window.playerV5 to the last } that is
        // followed by );, so nested braces in the config stay inside the captured JSON.
        Matcher matcher = RegexUtils.find(DailymotionPatterns.playerConfigPattern, html);

        JSONObject jsonObject = new JSONObject(matcher.group(1));
        JSONObject qualitiesJson = jsonObject.getJSONObject("metadata").getJSONObject("qualities");
        Iterator<String> qualityIterator = qualitiesJson.keys();


        while (qualityIterator.hasNext()) {
            String quality = qualityIterator.next();

            if(quality.equalsIgnoreCase("source")) {
                continue;
            }

            Vimedia vimedia;

            // A quality with no mp4 or HLS source throws in parseSource. Catching that here drops
            // only that quality instead of failing the whole resolve.
            try {
                vimedia = parseSource(qualitiesJson, quality, embed);

            } catch (Exception ignored) {
                continue;
            }

            result.add(vimedia);
        }

        return result;

    }

    /**
     * Scans the quality's array in order and returns the first entry whose type ends in mp4 or
     * mpegURL, such as video/mp4 or application/x-mpegURL. Entries that are not objects are
     * skipped, and a missing type reads as an empty string that never matches. Throws when no
     * entry qualifies; getJSONArray also throws if the key does not hold an array.
     */
    private Vimedia parseSource(JSONObject qualitiesJson, String quality, String embed)
        throws Exception {

        JSONArray sources = qualitiesJson.getJSONArray(quality);

        for (int ii = 0; ii < sources.length(); ii++) {
            JSONObject jo = sources.optJSONObject(ii);

            if (jo != null) {
                String url = jo.optString("url");
                String typ = jo.optString("type");

                if (typ.endsWith("mp4") || typ.endsWith("mpegURL")) {
                    Vimedia vimedia = new Vimedia();
                    vimedia.streamUrl = url;
                    vimedia.quality = qualityLabel(quality);
                    vimedia.pageUrl = embed;
                    return vimedia;
                }
            }
        }

        throw new Exception();

    }

    /**
     * Takes the last path segment and cuts it at the first underscore found after position 0, so
     * /video/x2abc_some-title gives x2abc. A segment with no underscore, or one that starts with
     * an underscore, is kept whole.
     */
    private String extractVideoId(String url)
        throws Exception {

        Uri result = Uri.parse(url);
        String id = result.getLastPathSegment();
        int index = id.indexOf('_');

        if (index > 0) {
            id = id.substring(0, index);
        }

        return id;
    }

    /**
     * A key that QualityUtils counts as high quality is returned with p appended, so a key k
     * becomes kp. Every other key takes whatever label QualityUtils.label gives it.
     */
    private String qualityLabel(String quality) {
        return QualityUtils.isHighQuality(quality)
               ? quality + "p" : QualityUtils.label(quality);
    }

    static class DailymotionPatterns {

        public static final Pattern videoPattern = Pattern.compile("http://((www\\.)*)dailymotion\\.com/video/(.+)");
        public static final Pattern embedPattern = Pattern.compile("http://((www\\.)*)dailymotion\\.com/embed/video/(.+)");

        public static final Pattern playerConfigPattern = Pattern.compile("window.playerV5.+?(\\{.+\\})\\);");

    }

}
