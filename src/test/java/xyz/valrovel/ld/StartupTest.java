/*
 * Checks under Robolectric that Application.onCreate sets up the app's shared services. Before it
 * runs, ads are enabled and the remote config is off. The test stores a config section in download
 * preferences and pushes the ads expiry one day ahead, so after onCreate the config must read as
 * enabled and ads as disabled. It also checks that the app becomes the library's context, that the
 * event cache saves and loads, and that the URL parser recognises both embed-player forms.
 */
package xyz.valrovel.ld;

import com.telratro.mediadroid.DownloadServices;
import com.telratro.mediadroid.preferences.DownloadPreferences;
import com.telratro.vihosts.UrlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.valrovel.ld.ads.AdsExpiry;
import xyz.valrovel.ld.config.RemoteConfig;
import xyz.valrovel.ld.models.EventList;
import xyz.valrovel.ld.models.storage.EventCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void startingTheAppRunsEveryHook() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Started with nothing stored: the ads time has passed and the config is empty.
        assertTrue(DownloadServices.Ads.isEnabled());
        assertFalse(RemoteConfig.enabled);

        // The config and the expiry are written before onCreate, so the startup hooks read them
        // rather than the empty defaults.
        DownloadPreferences.getEditor(app).putString("ZConfig", "{\"google\":{\"enable\":true}}").apply();
        AdsExpiry.postponeExpire(app, AdsExpiry.daysToMillis(1));
        app.onCreate();

        assertSame(app, com.telratro.mediadroid.Application.getContext());
        assertTrue(RemoteConfig.enabled);
        assertFalse(DownloadServices.Ads.isEnabled());
        assertTrue(EventCache.save(new EventList()));
        assertNotNull(EventCache.load());
        assertEquals("EmbedPlayer", UrlParser.parse("http://host/embedplayer/ch/1/640/480"));
        assertEquals("EmbedPlayerPhp", UrlParser.parse("http://host/embedplayer.php?id=1"));
    }
}
