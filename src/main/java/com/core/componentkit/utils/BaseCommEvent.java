/*
 * Carries one integer event number, fixed at construction and returned by getEvent.
 */
package com.core.componentkit.utils;

public class BaseCommEvent {
    private int eventNumber;

    public BaseCommEvent(int eventNumber) {
        this.eventNumber = eventNumber;
    }

    public int getEvent() {
        return eventNumber;
    }
}
