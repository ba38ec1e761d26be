package com.core.elements.halosys;

/**
 * Receives the result of a Halosys call on the main thread.
 */
public interface IHalosysResponseHandler {
    void onSuccess(HalosysResponse halosysResponse);

    void onFailure(HalosysResponse halosysResponse);
}
