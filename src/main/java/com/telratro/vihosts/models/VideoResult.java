/*
 * Collects the streams a host found and tells the caller through isEmpty whether there is anything
 * to play.
 */
package com.telratro.vihosts.models;

/**
 * What a host found for one page: its streams, or none when retrieving failed.
 */
public class VideoResult {
    private final boolean retrieved;
    private final VimediaList sources = new VimediaList();

    public VideoResult() {
        // A result built without an argument counts as retrieved, so it is empty only until a
        // stream is added.
        this(true);
    }

    /**
     * A result made with false stands for a failed retrieval and is always empty.
     */
    public VideoResult(boolean retrieved) {
        this.retrieved = retrieved;
    }

    /**
     * Wraps a single stream as a successful result.
     */
    public static VideoResult of(Vimedia vimedia) {
        VideoResult result = new VideoResult();
        result.add(vimedia);
        return result;
    }

    public boolean add(Vimedia vimedia) {
        return sources.add(vimedia);
    }

    public boolean isEmpty() {
        // A failed result reports empty even if sources were added to it.
        return !retrieved || sources.isEmpty();
    }

    public VimediaList getSources() {
        return sources;
    }
}
