package com.jalvalia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A CookieStore that keeps the server's cookies across restarts in SharedPreferences. Each entry
 * is stored as "uri|domain|path|secure|expiry ms|name=value".
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "jalvalia_cookies";
    private static final String KEY = "cookies";
    private final CookieStore store = new CookieManager().getCookieStore();
    private final Map<HttpCookie, Long> expiries = new ConcurrentHashMap<>();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        for (String entry : prefs.getStringSet(KEY, new HashSet<String>())) {
            String[] part = entry.split("\\|", 6);
            if (part.length < 6 || Long.parseLong(part[4]) <= now) {
                continue;
            }
            int eq = part[5].indexOf('=');
            HttpCookie cookie = new HttpCookie(part[5].substring(0, eq), part[5].substring(eq + 1));
            cookie.setDomain(part[1].isEmpty() ? null : part[1]);
            cookie.setPath(part[2].isEmpty() ? null : part[2]);
            cookie.setSecure(Boolean.parseBoolean(part[3]));
            cookie.setMaxAge((Long.parseLong(part[4]) - now) / 1000);
            store.add(part[0].isEmpty() ? null : URI.create(part[0]), cookie);
            expiries.put(cookie, Long.parseLong(part[4]));
        }
    }

    private synchronized void persist() {
        Set<String> entries = new HashSet<>();
        long now = System.currentTimeMillis();
        for (URI uri : store.getURIs()) {
            for (HttpCookie cookie : store.get(uri)) {
                // session cookies (no max age) are kept for a day
                Long known = expiries.get(cookie);
                long expiry = known != null ? known
                        : now + (cookie.getMaxAge() < 0 ? 86400L : cookie.getMaxAge()) * 1000;
                entries.add(uri + "|" + (cookie.getDomain() == null ? "" : cookie.getDomain()) + "|"
                        + (cookie.getPath() == null ? "" : cookie.getPath()) + "|" + cookie.getSecure()
                        + "|" + expiry + "|" + cookie.getName() + "=" + cookie.getValue());
            }
        }
        prefs.edit().putStringSet(KEY, entries).apply();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        expiries.put(cookie, System.currentTimeMillis()
                + (cookie.getMaxAge() < 0 ? 86400L : cookie.getMaxAge()) * 1000);
        persist();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        persist();
        return removed;
    }

    @Override
    public boolean removeAll() {
        boolean removed = store.removeAll();
        persist();
        return removed;
    }
}
