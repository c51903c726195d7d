/*
 * Chooses the scraper for the device. Lollipop and later read the rendered page through
 * evaluateJavascript, and older releases through a JavaScript bridge. Both take the same context,
 * base URL and HTML.
 */
package xyz.valrovel.ld.webscraper;

import android.content.Context;
import android.os.Build;

import xyz.valrovel.ld.webscraper.impl.LegacyWebScraper;
import xyz.valrovel.ld.webscraper.impl.ModernWebScraper;
import xyz.valrovel.ld.webscraper.impl.WebScraper;

public class WebScraperFactory {

    public static WebScraper create(Context context, String url, String html) {
        WebScraper scraper;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scraper = new ModernWebScraper(context, url, html);
        } else {
            scraper = new LegacyWebScraper(context, url, html);
        }

        return scraper;
    }
}
