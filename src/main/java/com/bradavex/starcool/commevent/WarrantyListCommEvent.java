/*
 * Event that carries one response Value next to its id, fixed by the constructor and returned by
 * getValue.
 */
package com.bradavex.starcool.commevent;

import com.bradavex.starcool.data.response.Value;

public class WarrantyListCommEvent extends MciCommEvent {
    private Value value = null;

    public WarrantyListCommEvent(int event, Value value) {
        super(event);
        this.value = value;
    }

    public Value getValue() {
        return value;
    }
}
