/*
 * Joins fetching and parsing: it gets the page HTML through the given session and passes it to the
 * helpers factory of the same name, which is why that class is written with its full package.
 */
package com.telratro.vihosts.utils;

import com.telratro.vihosts.models.StreamRequest;
import com.telratro.vihosts.web.HttpSession;

public class RequestFactory {

    /**
     * Fetches the player page through the session (with the headers set on it) and reads its
     * stream request.
     */
    public static StreamRequest create(HttpSession http, String pageUrl) throws Exception {
        String html = http.get(pageUrl);
        return com.telratro.vihosts.helpers.RequestFactory.create(pageUrl,
                com.telratro.vihosts.helpers.RequestFactory.fromHtml(html));
    }
}
