/*
 * Contract for turning a URL and its input stream into a ParseResult.
 */
package com.telratro.mediadroid.parsing;

import java.io.IOException;
import java.io.InputStream;

public interface Parser {

    ParseResult parse(String pURL, InputStream pInput) throws IOException, ParserException;
}
