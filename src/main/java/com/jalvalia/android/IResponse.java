package com.jalvalia.android;

/**
 * HTTP code and body of a finished request.
 */
public interface IResponse {
    int getCode();

    Object getResponse();
}
