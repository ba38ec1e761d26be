package com.jalvalia.android.utils;

/**
 * HTTP methods the SDK sends.
 */
public enum EMethodType {
    GET, POST, PUT, DELETE, HEAD
}
