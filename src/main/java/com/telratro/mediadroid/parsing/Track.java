package com.telratro.mediadroid.parsing;

/**
 * An extra track of a parsed entry, indexed by id in a ParseResult.
 */
public class Track {
}
