package com.bradavex.starcool.util;

/**
 * Outcome of a backend call as the screens report it.
 */
public enum StatusEnum {
    STATUS_SUCCESS,
    NETWORK_ERROR,
    HALOSYS_ERROR,
    HALOSYS_INVALID_APP
}
