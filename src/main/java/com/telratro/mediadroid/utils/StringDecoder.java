/*
 * Neither argument is read; every call throws UnsupportedOperationException, which callers must
 * catch.
 */
package com.telratro.mediadroid.utils;

/**
 * The app's encoded strings are not decoded here: decode always throws, so callers take their
 * fallback path.
 */
public class StringDecoder {

    public static String decode(String encoded, boolean flag) {
        throw new UnsupportedOperationException("No decoder for encoded strings");
    }

}
