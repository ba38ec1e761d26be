/*
 * Wraps a Bundle together with the event number handed to BaseCommEvent, so one event carries both
 * an id and its data.
 */
package com.bradavex.starcool.log.commevent;

import android.os.Bundle;

import com.core.componentkit.utils.BaseCommEvent;

public class LogInfoComEvent extends BaseCommEvent {

    private  final Bundle bundle;

    public LogInfoComEvent(int eventNumber,Bundle bundle) {
        super(eventNumber);
        this.bundle=bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
