/*
 * Builds a StreamRequest from a player page in two steps: fromHtml collects the parameters, then
 * create checks them and picks out streamer, file and swfUrl.
 */
package com.telratro.vihosts.helpers;

import com.telratro.vihosts.models.StreamRequest;
import com.telratro.vihosts.utils.StreamParser;

import java.util.Map;

public class RequestFactory {

    /**
     * The player parameters of a page, with its flash player URL as "swfUrl".
     */
    public static Map<String, String> fromHtml(String html) {
        Map<String, String> params = StreamParser.parseParams(html);
        // Stored under "swfUrl" even when null, which overrides any page parameter of that name.
        params.put("swfUrl", StreamParser.parseSwfUrl(html));
        return params;
    }

    /**
     * The stream of the player on the page at url; throws when the player names no file.
     */
    public static StreamRequest create(String url, Map<String, String> params) throws Exception {
        String file = params.get("file");
        // Only file is required; streamer and swfUrl may be null.
        if (file == null || file.isEmpty()) {
            throw new Exception("No stream in " + url);
        }
        return new StreamRequest(url, params.get("streamer"), file, params.get("swfUrl"));
    }
}
