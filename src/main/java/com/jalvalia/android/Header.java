/*
 * Pairs a header name with a value of any type; both are fixed at construction and kept as given.
 */
package com.jalvalia.android;

/**
 * One request header.
 */
public class Header {
    private final String name;
    private final Object value;

    public Header(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
