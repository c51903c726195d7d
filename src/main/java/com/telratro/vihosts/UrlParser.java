/*
 * Names the host for a URL by calling the static getName of the class the registry picks, without
 * creating a host object.
 */
package com.telratro.vihosts;

public class UrlParser {

    /**
     * Returns the name of the registered host that accepts the URL; throws when none does.
     */
    public static String parse(String url) throws Exception {
        return (String) HostRegistry.getInstance().find(url).getMethod("getName").invoke(null);
    }
}
