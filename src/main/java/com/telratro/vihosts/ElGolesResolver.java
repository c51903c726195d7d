package com.telratro.vihosts;

import android.text.TextUtils;

import com.telratro.vihosts.bases.BasePageResolver;
import com.telratro.vihosts.regex.RegexUtils;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.resolvers.TorrentStreamResolver;
import xyz.valrovel.ld.util.CookieParser;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElGolesResolver extends BasePageResolver {

    public static String getName() {
        return "ElGoles";
    }

    public static boolean isValid(String url) {
        return RegexUtils.matches(ElGolesPatterns.canalPattern, url);
    }

    @Override
    public VideoResult resolve(String url, String referer)
        throws Exception {

        Vimedia vimedia = new Vimedia();
        String html = http.get(url);
        Matcher matcher = ElGolesPatterns.cookiePattern.matcher(html);

        // The page sets a cookie from script: store it and load the page again
        if (matcher.find()) {
            CookieStore cookieStore = http.cookieStore();

            for (HttpCookie cookie : CookieParser.parseCookies(url, matcher.group(1))) {
                // Passing null as the URI stores the cookie without tying it to a particular URI.
                cookieStore.add(null, cookie);
            }

            html = http.get(url);
        }

        vimedia.streamUrl = resolveStreamUrl(url, html);
        vimedia.pageUrl = url;

        return VideoResult.of(vimedia);

    }

    private String resolveStreamUrl(String url, String html)
        throws Exception {

        TorrentStreamResolver resolver = new TorrentStreamResolver();
        String result = resolver.resolveFallback(url, html);

        // TextUtils.isEmpty treats both null and an empty string as no result, so either one
        // triggers the regex fallback.
        if (TextUtils.isEmpty(result)) {
            Matcher matcher = RegexUtils.find(ElGolesPatterns.acestreamPattern, html);
            result = matcher.group(1);
        }

        return result;

    }

    static class ElGolesPatterns {

        public static final Pattern canalPattern = Pattern.compile("http://((www\\.)*)elgoles\\.net/canal\\-.+");
        /**
         * Captures the assigned text up to the first quote or semicolon, so document.cookie =
         * 'k=v; path=/' yields k=v.
         */
        public static final Pattern cookiePattern = Pattern.compile("document\\.cookie\\s*=\\s*['|\"]([^'\";]+)");
        public static final Pattern acestreamPattern = Pattern.compile("((acestream|sop)://[^\"]+)");

    }

}
