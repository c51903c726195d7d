/*
 * Resolves a page URL by loading each candidate page into a script-running scraper instead of
 * reading its raw HTML. resolve() queues the URL, and loadNext pops one link and fetches it in a
 * PageLoadTask. The fetched body and final URL go to a WebScraper, whose onResult callback checks
 * the scraped URL and content. A match goes to the callback; otherwise findLink queues the page's
 * frames and loadNext continues, delivering null once the queue is empty. The queue, the cancelled
 * flag and the current referer are shared across these asynchronous steps, and each page is loaded
 * only after the previous one has finished.
 */
package xyz.valrovel.ld.f.resolvers;

import android.content.Context;

import com.telratro.mediadroid.tasks.BaseAsyncTask;

import xyz.valrovel.ld.f.callbacks.ResolveCallback;
import xyz.valrovel.ld.f.callbacks.Resolver;
import xyz.valrovel.ld.f.links.LinkQueue;
import xyz.valrovel.ld.f.links.PendingLink;
import xyz.valrovel.ld.f.resolvers.WebViewResolver.Result;
import xyz.valrovel.ld.resolvers.ResolverRegistry;
import xyz.valrovel.ld.util.UrlFilter;
import xyz.valrovel.ld.webscraper.WebScraperFactory;
import xyz.valrovel.ld.webscraper.impl.WebScraper;

public class SnifferResolver implements
        Resolver,
        WebScraper.ResultListener {

    private ResolveCallback callback;

    private LinkQueue queue = new LinkQueue();

    private Context context;

    /**
     * Referer of the link now loading, kept for onResult because the scraper reports only the page
     * URL.
     */
    private String referer;

    /**
     * Checked at each asynchronous step; once set, no further page loads and onResult delivers
     * nothing.
     */
    private boolean cancelled = false;

    public SnifferResolver(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(WebScraper webScraper, String url, String content) {
        if (cancelled) {
            return;
        }

        // A parsable scraped URL wins before any decoding, paired with the referer of the queued
        // link.
        if (UrlFilter.isParsable(url)) {
            deliverLink(url, referer);
        } else {
            content = ResolverUtils.decode(content);

            // If the registry recognises the page, the scraped page URL becomes the found link's
            // referer.
            String link = ResolverRegistry.resolve(url, content);
            if (link != null) {
                deliverLink(link, url);
            } else {
                searchQueue(url, content);
            }
        }

    }

    private void deliver(Result result) {
        // Drops any pending frames, so the queue is empty after every delivery, whether a link was
        // found or not.
        queue.clear();

        if (callback != null) {
            callback.onResolved(result);
        }
    }

    private void deliverLink(String url, String referer) {
        deliver(Result.of(url, referer));
    }

    private void searchQueue(String referer, String content) {
        Result result = ResolverUtils.findLink(queue, referer, content);
        if (result != null) {
            deliver(result);
        } else {
            loadNext();
        }
    }

    private void loadNext() {
        if (cancelled) {
            return;
        }

        // An empty queue ends the search with null, which WebViewResolver answers by trying a web
        // view.
        if (queue.isEmpty()) {
            deliver((Result) null);
        } else {
            PendingLink link = queue.poll();
            // Stored before the asynchronous fetch so onResult can pair a parsable URL with it.
            referer = link.referer;

            new PageLoadTask().start(new PendingLink[]{link});
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void setCallback(ResolveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void resolve(String url) {
        queue.enqueue(url);

        loadNext();
    }

    private class PageLoadTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetch((PendingLink[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliver((Response) result);
        }

        /**
         * Any fetch or body-read failure yields null, which deliver treats as a link to skip.
         */
        protected Response fetch(PendingLink... links) {
            PendingLink link = links[0];

            Response response = null;
            try {
                com.squareup.okhttp.Response raw = ResolverUtils.execute(link.url, link.referer);
                response = new Response(raw);
            } catch (Exception ignored) {
            }

            return response;
        }

        protected void deliver(Response response) {
            if (cancelled) {
                return;
            }

            if (response == null) {
                // A failed fetch moves straight on to the next queued link.
                loadNext();
            } else {
                // Let the scraper run the page's scripts and report the final url and content
                WebScraper webScraper = WebScraperFactory.create(context, response.url, response.body);

                webScraper.setTimeout(1000L);
                webScraper.setListener(SnifferResolver.this);
                webScraper.load();
            }
        }

    }

    /**
     * Copies the body and final URL out of the OkHttp response on the background thread, so the
     * scraper receives plain strings; string() consumes the body.
     */
    private class Response {

        public String url;

        public String body;

        public Response(com.squareup.okhttp.Response response) throws Exception {
            this.body = response.body().string();
            this.url = response.request().urlString();
        }

    }

}
