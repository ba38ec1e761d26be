package com.bradavex.starcool.commevent;

import com.bradavex.starcool.util.StatusEnum;

/**
 * Event use to notify interested parties when Inbox request is complete.
 */
public class InboxSyncEvent extends MciCommEvent {
    private final String value;
    private StatusEnum errorEnum;

    /**
     * The event id is always INBOX_SYNC_EVENT. The status enum and the string value are passed
     * through unchanged.
     */
    public InboxSyncEvent(final String value, StatusEnum errorEnum) {
        super(MciCommEvent.INBOX_SYNC_EVENT);
        this.value = value;
        this.errorEnum=errorEnum;
    }

    public StatusEnum getStatusEnum() {
        return errorEnum;
    }

    /**
     * Return the value
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }
}
