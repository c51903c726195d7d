package com.telratro.mediadroid.parsing;

/**
 * Thrown by a Parser when its input cannot be parsed.
 */
public class ParserException extends Exception {
}
