/*
 * Fetches a page through WebClient and parses it with Jsoup; fetch and status errors reach the
 * caller unchanged.
 */
package com.telratro.mediadroid.html;

import com.telratro.mediadroid.net.WebClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DocumentLoader {

    /**
     * Loads the page with the client and parses it, with url as the base for relative links.
     */
    public static Document load(WebClient client, String url) throws Exception {
        return Jsoup.parse(client.get(url), url);
    }

}
