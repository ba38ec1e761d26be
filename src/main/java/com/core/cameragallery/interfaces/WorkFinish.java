/*
 * Callback that reports finished work, passing a Boolean result.
 */
package com.core.cameragallery.interfaces;

public interface WorkFinish {

    void onWorkFinish(Boolean check);
}
