/*
 * Holds one queued page URL and its referer, which may be null when the page was not reached from
 * another page.
 */
package xyz.valrovel.ld.f.links;

public class PendingLink {

    public String url;

    public String referer;

    public PendingLink(String url, String referer) {
        this.referer = referer;
        this.url = url;
    }

}
