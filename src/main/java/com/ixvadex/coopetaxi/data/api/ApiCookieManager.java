/*
 * Stores cookies as the standard CookieManager does. It also reads each Set-Cookie response header
 * and copies the JSESSIONID value into a string preference.
 */
package com.ixvadex.coopetaxi.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.ixvadex.coopetaxi.util.PrefUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Cookie manager that also keeps the session cookie as a preference, which ApiModule's interceptor
 * sends with every call, so the session outlives the process.
 */
public class ApiCookieManager extends CookieManager {

    private static final String SESSION_COOKIE = "JSESSIONID";

    private final Preference<String> cookieJar;

    public ApiCookieManager(RxSharedPreferences preferences) {
        cookieJar = preferences.getString(PrefUtils.PREF_COOKIE_JAR, "");
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // Runs first so normal cookie storage is unchanged; the preference copy comes on top of
        // it.
        super.put(uri, responseHeaders);
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            // Header names are compared without regard to case, as HTTP header names are
            // case-insensitive.
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
            for (String value : header.getValue()) {
                for (HttpCookie cookie : HttpCookie.parse(value)) {
                    // When several parsed cookies carry the session name, the last one wins.
                    // HttpCookie.parse throws IllegalArgumentException on a malformed header, and
                    // nothing here catches it.
                    if (SESSION_COOKIE.equals(cookie.getName())) cookieJar.set(cookie.getValue());
                }
            }
        }
    }
}
