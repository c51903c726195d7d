/*
 * Looks up the mime type and media Type of a path by its extension. A static block fills two maps
 * keyed by lowercase extension through add. Both lookups go through getExtension, so a path with
 * no usable extension yields a null key and the maps return null.
 */
package com.telratro.mediadroid.media;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Known media file extensions with their mime type and kind.
 */
public class MediaExtensions {

    /**
     * An indirect type is a playlist that lists other media URLs instead of holding the media.
     */
    public enum Type {
        VIDEO(false),
        AUDIO(false),
        PLAYLIST(true);

        private final boolean indirect;

        Type(boolean indirect) {
            this.indirect = indirect;
        }

        public boolean isIndirect() {
            return indirect;
        }
    }

    private static final Map<String, String> mimeTypes = new HashMap<>();
    private static final Map<String, Type> types = new HashMap<>();

    static {
        // Each extension appears once; adding it again would replace its earlier mime type and
        // type. m3u8 is registered as VIDEO, so getType reports it as not indirect.
        add(Type.VIDEO, "video/3gpp", "3gp");
        add(Type.VIDEO, "video/x-msvideo", "avi");
        add(Type.VIDEO, "video/x-flv", "flv");
        add(Type.VIDEO, "video/mp4", "mp4", "m4v");
        add(Type.VIDEO, "video/x-matroska", "mkv");
        add(Type.VIDEO, "video/quicktime", "mov");
        add(Type.VIDEO, "video/mpeg", "mpeg", "mpg");
        add(Type.VIDEO, "video/mp2t", "ts");
        add(Type.VIDEO, "video/webm", "webm");
        add(Type.VIDEO, "video/x-ms-wmv", "wmv");
        add(Type.VIDEO, "video/ogg", "ogv");
        add(Type.VIDEO, "application/x-mpegURL", "m3u8");
        add(Type.AUDIO, "audio/aac", "aac");
        add(Type.AUDIO, "audio/flac", "flac");
        add(Type.AUDIO, "audio/mp4", "m4a");
        add(Type.AUDIO, "audio/mpeg", "mp3");
        add(Type.AUDIO, "audio/ogg", "ogg");
        add(Type.AUDIO, "audio/x-wav", "wav");
        add(Type.AUDIO, "audio/x-ms-wma", "wma");
        add(Type.PLAYLIST, "audio/x-mpegurl", "m3u");
        add(Type.PLAYLIST, "audio/x-scpls", "pls");
        add(Type.PLAYLIST, "video/x-ms-asf", "asx");
        add(Type.PLAYLIST, "application/xspf+xml", "xspf");
    }

    private static void add(Type type, String mimeType, String... extensions) {
        for (String extension : extensions) {
            // Several extensions can share one mime type, as mp4 and m4v do.
            mimeTypes.put(extension, mimeType);
            types.put(extension, type);
        }
    }

    /**
     * The lowercased text after the last dot of the last path segment, or null without one.
     */
    private static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so "dir.v1/clip" gives null. By
        // contrast, "clip.MP4" gives "mp4" and "a.tar.gz" gives "gz".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        // Nothing after the dot is stripped, so "clip.mp4?x=1" gives "mp4?x=1" and "clip." gives
        // "", and both are unknown.
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Returns null when the extension is unknown.
     */
    public static String getMimeType(String fileName) {
        return mimeTypes.get(getExtension(fileName));
    }

    /**
     * Returns null when the extension is unknown or the path is null.
     */
    public static Type getType(String path) {
        return types.get(getExtension(path));
    }

}
