/*
 * Mutable holder filled through setters after a request runs; until then getCode reads 0 and
 * getResponse reads null.
 */
package com.jalvalia.android.impl;

import com.jalvalia.android.IResponse;

/**
 * Code and body of a request run by AsyncExecRequest.
 */
public class Response implements IResponse {
    private int code;
    private Object response;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
