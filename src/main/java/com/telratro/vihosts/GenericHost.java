package com.telratro.vihosts;

/**
 * The host for a page that no registered host claims: its embedded player is read as
 * PatternResolver reads it.
 */
public class GenericHost extends PatternResolver {
}
