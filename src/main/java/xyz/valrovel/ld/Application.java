package xyz.valrovel.ld;

import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Supplies AdsStartup as the startup object returned from getStartup().
 */
public class Application extends com.telratro.mediadroid.Application {

    @Override
    protected com.telratro.mediadroid.Startup getStartup() {
        return createStartup();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }

    /**
     * Overridable factory; getStartup() returns whatever this builds.
     */
    protected AdsStartup createStartup() {
        return new AdsStartup();
    }

}
