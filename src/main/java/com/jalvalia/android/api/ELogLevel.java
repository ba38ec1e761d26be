package com.jalvalia.android.api;

/**
 * Log levels the server sets for the application ("log_level"), lowest first.
 */
public enum ELogLevel {
    TRACE, DEBUG, WARNING, ERROR, FATAL
}
