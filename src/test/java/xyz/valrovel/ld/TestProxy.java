/*
 * Points the JVM-wide http and https proxy properties at a MockWebServer and removes them again.
 * Tests call use after starting the server and clear before shutting it down, because the
 * properties are process-wide and would otherwise carry over into later tests.
 */
package xyz.valrovel.ld;

import okhttp3.mockwebserver.MockWebServer;

/** Makes a local MockWebServer the HTTP and HTTPS proxy, so code with fixed addresses reaches only this machine. */
public final class TestProxy {
    private static final String[] SCHEMES = {"http", "https"};

    private TestProxy() {
    }

    public static void use(MockWebServer server) {
        for (String scheme : SCHEMES) {
            System.setProperty(scheme + ".proxyHost", server.getHostName());
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
        }
    }

    public static void clear() {
        for (String scheme : SCHEMES) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }
}
