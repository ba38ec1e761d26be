/*
 * Callback hooks around recognition: one called before it starts, and one called after with a
 * serial number, code and message.
 */
package com.bradavex.starcool.ocrengine;

public interface RecognizeCallBack {
    public void beforeRecognize();
    public void afterRecognize(String serialNum, Integer code, String message);
}
