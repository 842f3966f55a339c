// Stand-in for OkGo (com.lzy.okgo): only the members this app calls.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps each host's cookies in SharedPreferences as a set of Set-Cookie strings. */
public class SPCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        // Keyed by name, domain and path, so a new cookie replaces the old one of the same key.
        Map<String, Cookie> map = read(url);
        for (Cookie cookie : cookies) {
            map.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
        Set<String> set = new HashSet<>();
        for (Cookie cookie : map.values()) {
            if (!isExpired(cookie)) {
                set.add(cookie.toString());
            }
        }
        // This stub keeps a host's cookies as Set-Cookie text in one string set, whereas the
        // library serializes each cookie into its own entry.
        prefs.edit().putStringSet(url.host(), set).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : read(url).values()) {
            if (!isExpired(cookie) && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private Map<String, Cookie> read(HttpUrl url) {
        Map<String, Cookie> map = new LinkedHashMap<>();
        for (String text : prefs.getStringSet(url.host(), Collections.<String>emptySet())) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null) {
                map.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
            }
        }
        return map;
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }
}
