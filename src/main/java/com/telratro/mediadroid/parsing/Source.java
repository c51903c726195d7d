/*
 * Mutable holder; the public id is its only data.
 */
package com.telratro.mediadroid.parsing;

/**
 * Where an entry comes from, indexed by id in a ParseResult.
 */
public class Source {
    public String id;
}
