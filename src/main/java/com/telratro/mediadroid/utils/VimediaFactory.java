/*
 * Wraps a direct media URL in a Vimedia whose stream and page URLs are the same.
 */
package com.telratro.mediadroid.utils;

import com.telratro.vihosts.models.Vimedia;

public class VimediaFactory {

    /**
     * A media for a URL that plays as is: the URL is both the stream and its page.
     */
    public static Vimedia create(String url) {
        Vimedia media = new Vimedia();
        media.streamUrl = media.pageUrl = url;
        return media;
    }

}
