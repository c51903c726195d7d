/*
 * Resolves any URL without fetching anything. The result holds one stream whose stream URL and
 * page URL are both the given URL, and the referer is ignored.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BaseHostResolver;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

/**
 * The host for a URL that no registered host claims: the URL itself is the stream.
 */
public class DefaultHost extends BaseHostResolver {

    @Override
    public VideoResult resolve(String url, String referer) {
        Vimedia vimedia = new Vimedia();
        vimedia.streamUrl = url;
        vimedia.pageUrl = url;
        return VideoResult.of(vimedia);
    }
}
