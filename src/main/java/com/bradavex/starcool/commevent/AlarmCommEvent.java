/*
 * Event carrying an alarm code, a data map and a WhichStack value; the three-argument constructor
 * sets WhichStack.IGNORE.
 */
package com.bradavex.starcool.commevent;

import com.bradavex.starcool.WhichStack;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("CanBeFinal")
public class AlarmCommEvent extends MciCommEvent {

    private final Map<String, Object> data;
    private String code;
    private WhichStack whichStack;

    public AlarmCommEvent(int alarmSearchId, String code, Map<String, Object> data) {
        super(alarmSearchId);
        this.code = code;
        this.data = data;
        whichStack = WhichStack.IGNORE;
    }

    public AlarmCommEvent(int alarmSearchId, String code, Map<String, Object> data, WhichStack whichStack) {
        super(alarmSearchId);
        this.code = code;
        this.data = data;
        this.whichStack = whichStack;
    }

    public WhichStack getWhichStack() {
        return whichStack;
    }

    public String getCode() {
        return code;
    }

    /**
     * The map given to a constructor must be a HashMap, since it is cast here and any other Map
     * type throws ClassCastException.
     */
    public HashMap<String, Object> getData() {
        return (HashMap<String, Object>) data;
    }
}
