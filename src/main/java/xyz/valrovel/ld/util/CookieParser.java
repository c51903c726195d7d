/*
 * Turns a Cookie header value into HttpCookie objects, one per name=value pair, each scoped to the
 * given URL's host with path "/".
 */
package xyz.valrovel.ld.util;

import android.net.Uri;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class CookieParser {

    public static List<HttpCookie> parseCookies(String url, String header) {
        List<HttpCookie> cookieList = new ArrayList<>();
        Uri uri = Uri.parse(url);

        String[] cookies = header.split(";");

        for (String cookieHeader : cookies) {
            // Splits on the first '=' only, so "b=x=y" yields b with value "x=y". Pieces without
            // '=' are dropped, and an empty header gives an empty list.
            String[] parts = cookieHeader.split("=", 2);

            if (parts.length == 2) {
                String cookieName = parts[0].trim();
                String cookieValue = parts[1].trim();

                HttpCookie cookie = new HttpCookie(cookieName, cookieValue);
                cookie.setDomain(uri.getHost());
                cookie.setPath("/");

                cookieList.add(cookie);
            }
        }

        return cookieList;
    }
}
