/*
 * Stores an ads expiry timestamp, in milliseconds, in the download preferences under adsExpireTime
 * and reports whether that time has passed.
 */
package xyz.valrovel.ld.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.telratro.mediadroid.c_2;
import com.telratro.mediadroid.preferences.DownloadPreferences;

import java.util.concurrent.TimeUnit;

public class AdsExpiry {

    public static long daysToMillis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    public static long getExpireTime(Context context) {
        // With nothing stored, the default 0 lies in the past, so isExpired() returns true.
        return DownloadPreferences.getPreferences(context).getLong("adsExpireTime", 0);
    }

    public static boolean isExpired(Context context) {
        // Unlike Expirable, this check does not treat zero as never expiring.
        return System.currentTimeMillis() >= getExpireTime(context);
    }

    public static void setExpireTime(Context context, long expireTime) {
        SharedPreferences.Editor editor = DownloadPreferences.getPreferences(context).edit();
        editor.putLong("adsExpireTime", expireTime);
        editor.apply();
    }

    public static void postponeExpire(Context context, long delay) {
        // For example, postponeExpire(ctx, daysToMillis(3)) sets the expiry to now plus
        // 259,200,000 ms.
        setExpireTime(context, System.currentTimeMillis() + delay);
    }

    public static void refreshAdsState(Context context) {
        c_2.a_2.a(isExpired(context));
    }
}
