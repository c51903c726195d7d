/*
 * Runnable that ends a scrape when its fallback delay runs out, by calling the scraper's
 * package-private checkTimeout.
 */
package xyz.valrovel.ld.webscraper.impl;

final class ScrapeTimeoutTask implements Runnable {

    private final WebScraper scraper;

    private ScrapeTimeoutTask(WebScraper scraper) {
        this.scraper = scraper;
    }

    public static Runnable of(WebScraper scraper) {
        return new ScrapeTimeoutTask(scraper);
    }

    @Override
    public void run() {
        scraper.checkTimeout();
    }
}
