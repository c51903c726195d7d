/*
 * Receives a BaseHost retrieval on the main thread; entry carries the referer given to retrieve.
 */
package com.telratro.vihosts.bases;

import com.telratro.vihosts.models.VideoResult;

public interface OnRetrieveListener {
    void onRetrieved(VideoResult result, String url, String entry);
}
