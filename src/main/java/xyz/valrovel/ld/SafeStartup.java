/*
 * Applies the cached remote configuration after inherited initialisation, so an exception there
 * does not abort init().
 */
package xyz.valrovel.ld;

import android.content.Context;

import xyz.valrovel.ld.config.RemoteConfig;

public class SafeStartup extends AppStartup {

    @Override
    protected void init(Context base) {
        super.init(base);
        try {
            RemoteConfig.applyCachedConfig(base);
        } catch (Exception e) {
            //ignore
        }
    }
}
