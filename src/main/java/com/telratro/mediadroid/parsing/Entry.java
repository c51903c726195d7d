/*
 * Mutable holder whose only data is the Source it came from.
 */
package com.telratro.mediadroid.parsing;

/**
 * A playable item found by a Parser.
 */
public class Entry {
    public Source source;
}
