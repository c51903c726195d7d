/*
 * Turns a URL into a fresh host object: the registry picks the first accepting class, which is
 * then instantiated through its no-argument constructor.
 */
package com.telratro.vihosts;

import com.telratro.vihosts.bases.BaseHost;

public class HostFinder {

    /**
     * Returns a new instance of the registered host that accepts the URL; throws when none does.
     */
    public static BaseHost find(String url) throws Exception {
        return HostRegistry.getInstance().find(url).newInstance();
    }
}
