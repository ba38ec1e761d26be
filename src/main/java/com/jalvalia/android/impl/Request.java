/*
 * Immutable description of one call: target URL, HTTP method, header list and a cache-bypass flag,
 * read back through getters.
 */
package com.jalvalia.android.impl;

import com.jalvalia.android.Header;
import com.jalvalia.android.utils.EMethodType;

import java.util.List;

/**
 * A request run by AsyncExecRequest: URL, method, headers and whether to bypass the cache.
 */
public class Request {
    private final String url;
    private final EMethodType methodType;
    private final List<Header> headers;
    private final boolean cacheBypass;

    public Request(String url, EMethodType methodType, List<Header> headers, boolean cacheBypass) {
        this.url = url;
        this.methodType = methodType;
        // The list is kept by reference, so later changes the caller makes to it show through
        // getHeaders.
        this.headers = headers;
        this.cacheBypass = cacheBypass;
    }

    public String getUrl() {
        return url;
    }

    public EMethodType getMethodType() {
        return methodType;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public boolean isCacheBypassTrue() {
        return cacheBypass;
    }
}
