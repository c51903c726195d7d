/*
 * Startup whose init() runs the inherited steps, then refreshes the ads state from AdsExpiry.
 */
package xyz.valrovel.ld;

import android.content.Context;

import xyz.valrovel.ld.ads.AdsExpiry;

public class AdsStartup extends SafeStartup {

    @Override
    protected void init(Context base) {
        super.init(base);
        AdsExpiry.refreshAdsState(base);
    }
}
