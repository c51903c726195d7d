/*
 * A first-in, first-out list of pages still to fetch, each paired with the referer to send when
 * fetching it.
 */
package xyz.valrovel.ld.f.links;

import java.util.LinkedList;

public class LinkQueue extends LinkedList<PendingLink> {

    /**
     * Queues a URL with a null referer, so buildRequest adds no Referer header for it.
     */
    public void enqueue(String url) {
        enqueue(url, null);
    }

    public void enqueue(String url, String referer) {
        add(new PendingLink(url, referer));
    }

}
