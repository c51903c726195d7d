/*
 * Tests RemoteConfig.refreshConfig against a MockWebServer: which part of the JSON decides
 * RemoteConfig.enabled, and that a body that is not JSON, or a server that is gone, leaves the
 * value from the last good response. refresh queues exactly one answer per call, so each call
 * consumes one response.
 */
package xyz.valrovel.ld.config;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private boolean refresh(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        RemoteConfig.refreshConfig(context, server.url("/config").toString(), 5000);
        return RemoteConfig.enabled;
    }

    @Test
    public void sectionsComeBeforeTheTopLevel() throws Exception {
        // In each body the result follows a section when one is present, not the top-level enable;
        // with no section, the top level applies.
        assertTrue(refresh("{\"enable\":false,\"google\":{\"enable\":true},\"35\":{\"enable\":false}}"));
        assertFalse(refresh("{\"enable\":true,\"35\":{\"enable\":false}}"));
        assertTrue(refresh("{\"enable\":true}"));
    }

    @Test
    public void badBodyOrDeadServerFallsBackToTheSavedCopy() throws Exception {
        assertTrue(refresh("{\"google\":{\"enable\":true}}"));
        // Cleared by hand, so a true afterwards can only come from the saved copy.
        RemoteConfig.enabled = false;
        assertTrue(refresh("<html>not json</html>"));

        String url = server.url("/config").toString();
        server.shutdown();
        RemoteConfig.enabled = false;
        RemoteConfig.refreshConfig(context, url, 1000);
        assertTrue(RemoteConfig.enabled);
    }
}
