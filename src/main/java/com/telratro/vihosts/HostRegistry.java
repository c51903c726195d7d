/*
 * Keeps a single, lazily created list of host classes and matches URLs against it by reflection.
 * Order decides ties: find returns the first class whose static isValid accepts the URL, so the
 * built-in hosts are tried before any added later. All access to the list goes through
 * synchronized methods of the one instance.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BaseHostResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The registry of host classes, searched in order. It starts with the library's hosts; the app
 * adds its own. Each host class has the static isValid(String url) and getName().
 */
public class HostRegistry {
    private static HostRegistry instance;

    /**
     * Copied into an ArrayList, because the fixed-size list from Arrays.asList alone would reject
     * add.
     */
    private final List<Class<? extends BaseHostResolver>> hosts = new ArrayList<>(Arrays.<Class<? extends BaseHostResolver>>asList(
            AbcastResolver.class, CloudyVideosResolver.class, DaClipsResolver.class, DailymotionResolver.class,
            DeltaTvResolver.class, DinostreamResolver.class, DirectStreamResolver.class, DivxhostingResolver.class,
            DivxpressResolver.class, DoneVideoResolver.class, EcostreamResolver.class, ElGolesResolver.class,
            EnVivoHdResolver.class, ExashareResolver.class));

    public static synchronized HostRegistry getInstance() {
        if (instance == null) {
            instance = new HostRegistry();
        }
        return instance;
    }

    public synchronized void add(Class<? extends BaseHostResolver> host) {
        // Adding a class that is already registered keeps its first position and changes nothing.
        if (!hosts.contains(host)) {
            hosts.add(host);
        }
    }

    /**
     * Returns the first host class whose isValid accepts the URL; throws when none does.
     */
    synchronized Class<? extends BaseHostResolver> find(String url) throws Exception {
        for (Class<? extends BaseHostResolver> host : hosts) {
            // The static method is invoked with a null target. A class without a public static
            // isValid(String) makes getMethod throw, which ends the whole search rather than
            // skipping that class.
            if ((Boolean) host.getMethod("isValid", String.class).invoke(null, url)) {
                return host;
            }
        }
        // Reached only after every registered class has rejected the URL.
        throw new Exception("No host for " + url);
    }
}
