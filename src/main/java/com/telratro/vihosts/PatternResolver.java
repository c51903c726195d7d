/*
 * Fetches the page through the resolver's own session and turns the player parameters found there
 * into a single stream.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.utils.RequestFactory;

/**
 * Resolves a page with an embedded flash/JW player: its streamer, file and flash player give the
 * stream (an RTMP command, or the file URL itself when there is no streamer).
 */
public class PatternResolver extends BasePageResolver {

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {
        // The header is stored on the session, so it goes out with the page request below and any
        // later request of this session.
        if (referer != null) {
            http.setHeader("Referer", referer);
        }
        // getMediaList always holds exactly one entry, so get(0) is that stream. A page whose
        // player names no file throws from create before this point.
        return VideoResult.of(RequestFactory.create(http, url).getMediaList().get(0));
    }
}
