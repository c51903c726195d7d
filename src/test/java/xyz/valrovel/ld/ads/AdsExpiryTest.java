package xyz.valrovel.ld.ads;

import android.content.Context;

import com.telratro.mediadroid.DownloadServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsExpiryTest {

    @Test
    public void expiredTimeTurnsAdsOnAndPostponeTurnsThemOff() {
        Context context = RuntimeEnvironment.getApplication();
        AdsExpiry.setExpireTime(context, System.currentTimeMillis() - 1);
        AdsExpiry.refreshAdsState(context);
        assertTrue(DownloadServices.Ads.isEnabled());

        AdsExpiry.postponeExpire(context, AdsExpiry.daysToMillis(7));
        AdsExpiry.refreshAdsState(context);
        assertFalse(DownloadServices.Ads.isEnabled());
    }
}
