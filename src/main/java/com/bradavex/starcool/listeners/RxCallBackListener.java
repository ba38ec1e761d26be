/*
 * Rx-style callbacks that do nothing unless a subclass overrides them.
 */
package com.bradavex.starcool.listeners;

public class RxCallBackListener {

    public void onCompleted() {
    }

    public void onError(Throwable e) {

    }

    public void onNext(Object o) {

    }
}
