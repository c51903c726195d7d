/*
 * Contract shared by the HTTP and sniffing resolvers: set a callback first, then call resolve with
 * a URL, and optionally cancel.
 */
package xyz.valrovel.ld.f.callbacks;

public interface Resolver {

    void cancel();

    void setCallback(ResolveCallback callback);

    void resolve(String url);

}
