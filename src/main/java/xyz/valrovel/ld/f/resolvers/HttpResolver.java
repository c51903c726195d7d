/*
 * Resolves a page URL to a playable link on a background task by fetching pages over plain HTTP.
 * resolve() starts the task, and doInBackground queues the URL. resolveNext then polls the shared
 * queue and calls resolvePage on each entry until one returns a result. resolvePage can append the
 * page's frames to that same queue through ResolverUtils.findLink, so the search walks nested
 * frames breadth-first. onPostExecute passes the result to the callback, or null when nothing
 * matched or every fetch failed.
 */
package xyz.valrovel.ld.f.resolvers;

import com.squareup.okhttp.Response;
import com.telratro.mediadroid.tasks.BaseAsyncTask;

import xyz.valrovel.ld.f.callbacks.ResolveCallback;
import xyz.valrovel.ld.f.callbacks.Resolver;
import xyz.valrovel.ld.f.links.LinkQueue;
import xyz.valrovel.ld.f.links.PendingLink;
import xyz.valrovel.ld.f.resolvers.WebViewResolver.Result;
import xyz.valrovel.ld.resolvers.ResolverRegistry;
import xyz.valrovel.ld.util.UrlFilter;

public class HttpResolver extends BaseAsyncTask implements Resolver {

    private ResolveCallback callback;

    /**
     * Shared by resolveNext and findLink: findLink appends frame URLs while the loop is still
     * draining the queue.
     */
    private LinkQueue queue = new LinkQueue();

    @Override
    protected Object doInBackground(Object[] params) {
        return resolveLinks((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((Result) result);
    }

    protected Result resolveLinks(String... params) {
        // params[0] is the URL given to resolve. It is queued with no referer, and params[1] is
        // never read.
        String url = params[0];

        Result result = null;

        queue.enqueue(url);

        try {
            result = resolveNext();
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Called from onPostExecute; without a callback the result is dropped.
     */
    protected void notifyResult(Result result) {
        if (callback != null) {
            callback.onResolved(result);
        }
    }

    /**
     * An error on one page is swallowed, so a failed fetch just moves on to the next queued link.
     * Returns null once the queue is empty.
     */
    private Result resolveNext() throws Exception {
        while (!queue.isEmpty()) {
            PendingLink pendingLink = queue.poll();

            try {
                Result result = resolvePage(pendingLink.url, pendingLink.referer);
                if (result != null) {
                    return result;
                }
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * Checks three things in order: whether the final URL after redirects is itself parsable, then
     * whether a registered resolver recognises the page, then whether one of its frames is
     * parsable. Non-parsable frames are queued along the way. Once cancelled it returns null
     * without fetching, so resolveNext drains the rest of the queue quickly.
     */
    protected Result resolvePage(String url, String referer) throws Exception {
        if (isCancelled()) {
            return null;
        }

        Response response = ResolverUtils.execute(url, referer);
        String currentUrl = response.request().urlString();
        if (UrlFilter.isParsable(currentUrl)) {
            // The body is not read on this path, so it is closed here to release the connection.
            response.body().close();
            // The requested URL, not the redirected one, becomes the referer.
            return Result.of(currentUrl, url);
        }

        String content = readBody(response);

        // The registry sees the decoded page together with its post-redirect URL, and that URL
        // becomes the referer of the found link.
        String resolvedUrl = ResolverRegistry.resolve(currentUrl, content);
        if (resolvedUrl != null) {
            return Result.of(resolvedUrl, currentUrl);
        }

        Result result = ResolverUtils.findLink(queue, currentUrl, content);
        if (result != null) {
            return result;
        }

        return null;
    }

    protected String readBody(Response response) throws Exception {
        return ResolverUtils.decode(response.body().string());
    }

    /**
     * resolvePage checks isCancelled before each fetch, so links still queued are skipped after
     * this call.
     */
    @Override
    public void cancel() {
        cancel(true);
    }

    @Override
    public void setCallback(ResolveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void resolve(String url) {
        start((Object[]) new String[]{url, null});
    }

}
