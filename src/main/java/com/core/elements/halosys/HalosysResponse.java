package com.core.elements.halosys;

/**
 * Result of a Halosys call, tagged with the caller's request id. On success
 * getiClientObjectList() holds what the call returned (a function's response body, a client object
 * type, the signed-in user); on failure it holds the exception and getErrorMessage() its message.
 */
public class HalosysResponse {
    private final Object iClientObjectList;
    private final String errorMessage;
    private final int uniqueId;
    private final Object[] callBack;

    public HalosysResponse(String errorMessage, int uniqueId) {
        this(null, errorMessage, uniqueId, null);
    }

    public HalosysResponse(Object iClientObjectList, String errorMessage, int uniqueId, Object[] callBack) {
        this.iClientObjectList = iClientObjectList;
        this.errorMessage = errorMessage;
        this.uniqueId = uniqueId;
        this.callBack = callBack;
    }

    public Object getiClientObjectList() {
        return iClientObjectList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public Object[] getCallBack() {
        return callBack;
    }
}
