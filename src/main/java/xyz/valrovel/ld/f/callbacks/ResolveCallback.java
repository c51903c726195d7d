/*
 * Receives a resolver's outcome; WebViewResolver treats a null result as "nothing found" and falls
 * back to a web view.
 */
package xyz.valrovel.ld.f.callbacks;

import xyz.valrovel.ld.f.resolvers.WebViewResolver;

public interface ResolveCallback {

    void onResolved(WebViewResolver.Result result);

}
