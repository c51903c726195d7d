/*
 * Holds the four parts of an embedded player's stream and formats them as one string in toString,
 * which getMediaList wraps into a one-entry list. Extra parameters added with addParam follow at
 * the end of an RTMP command, in insertion order.
 */
package com.telratro.vihosts.models;

import android.net.Uri;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stream of an embedded player: an RTMP command ("streamer playpath=file swfUrl=.. pageUrl=..
 * key=value..") when the player has a streamer, else the file URL itself.
 */
public class StreamRequest {
    private final String pageUrl;
    private final String streamer;
    private final String file;
    private final String swfUrl;
    /**
     * LinkedHashMap keeps the order of addParam calls. Adding a name again replaces its value in
     * its original place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public StreamRequest(String pageUrl, String streamer, String file, String swfUrl) {
        this.pageUrl = pageUrl;
        this.streamer = streamer;
        this.file = file;
        this.swfUrl = swfUrl;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public VimediaList getMediaList() {
        Vimedia vimedia = new Vimedia();
        vimedia.streamUrl = toString();
        vimedia.pageUrl = pageUrl;
        VimediaList list = new VimediaList();
        list.add(vimedia);
        return list;
    }

    @Override
    public String toString() {
        if (streamer == null) {
            // A relative file is taken from the page's own address.
            return Uri.parse(file).getScheme() != null ? file
                    : URI.create(pageUrl).resolve(file).toString();
        }
        StringBuilder builder = new StringBuilder(streamer).append(" playpath=").append(file);
        // swfUrl is left out when the page named no flash player.
        if (swfUrl != null) {
            builder.append(" swfUrl=").append(swfUrl);
        }
        builder.append(" pageUrl=").append(pageUrl);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(' ').append(param.getKey()).append('=').append(param.getValue());
        }
        return builder.toString();
    }
}
