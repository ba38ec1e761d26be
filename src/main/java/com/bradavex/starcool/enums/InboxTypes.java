/*
 * Inbox item states, each mapped to a fixed integer code from 0 (DELETED) to 4 (RE_PUBLISHED).
 */
package com.bradavex.starcool.enums;

public enum InboxTypes {
    DELETED(0),
    SAVED(1),
    SCHEDULE_FOR_PUBLISH(2),
    PUBLISHED(3),
    RE_PUBLISHED(4);
    private int value;

    private InboxTypes(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
