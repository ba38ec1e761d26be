/*
 * Defines the integer ids of business events and the base event that carries them, optionally with
 * extra payload objects. Ids are grouped by thousands: warranty from 1000, alarm at 2001, inbox at
 * 3001, toolkit from 4001, and dashboard and related actions from 5001. eventName turns an event's
 * id into one of these group labels. Subclasses pass one of these ids to super and add their own
 * fields.
 */
package com.bradavex.starcool.commevent;

import androidx.annotation.IntDef;

import com.core.componentkit.utils.BaseCommEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base class for all business events.
 */
public class MciCommEvent extends BaseCommEvent {

    // public Event builders should add events here
    public final static int WARRANTY_ITEM_LIST_ID = 1000;
    public final static int WARRANTY_SCAN_ID = 1001;
    public final static int WARRANTY_ITEM_IMAGE_DETAIL_ID = 1002;
    public final static int WARRANTY_ITEM_CLICK_ID = 1003;
    public final static int WARRANTY_CHECK = 1004;
    public final static int WARRANTY_PART_CHECK = 1005;
    public final static int WARRANTY_PART_CHECK_ITEM_IMAGE_DETAIL_ID = 1006;
    public final static int WARRANTY_PART_CHECK_ITEM_CLICK_ID = 1007;
    public final static int WARRANTY_PART_ITEM_REPAIR_VIEW_ID = 1008;
    public final static int WARRANTY_USER_LOCATION = 1009;
    public final static int WARRANTY_PART_DETAILS = 1010;
    public final static int WARRANTY_PART_LIST = 1011;
    public final static int WARRANTY_LAUNCH_CONFIRMATION = 1012;
    public final static int WARRANTY_CLAIM_CONFIRMATION = 1013;
    public final static int WARRANTY_CLAIM_INTERMEDIATE_CLOSE = 1014;
    public final static int WARRANTY_PART_REFRIGERANT_VIEW_ID = 1015;
    public final static int WARRANTY_PART_UNFILLED_CLAIM_COMPLTED_INFO = 1016;
    public final static int WARRANTY_PART_UNFILLED_CLAIM_IN_COMPLTED_INFO = 1017;
    public final static int WARRANTY_CHECK_EMPTY_DESCRIPTION = 1018;



    /**
     * The alarm group starts at 2001; eventName maps 2001 through 3000 to Alarm.
     */
    public final static int ALARM_SEARCH_ID = 2001;


    public final static int INBOX_SYNC_EVENT = 3001;


    public final static int TOOLKIT_CELSIUS_FARENHEIT = 4001;
    public final static int TOOLKIT_CELSIUS_OMEGA_FARENHEIT = 4002;
    public final static int TOOLKIT_REFRIGRRANT_VARIANT_R134A = 4003;
    public final static int TOOLKIT_REFRIGRRANT_VARIANT_R513A = 4004;

    public final static int DASHBOARD_HISTORY_DETAIL = 5001;
    public final static int DASHBOARD_CONNECTING_CONTROLLER = 5002;
    public final static int DATA_LOG_DOWNLOAD_EVENT = 5003;
    public final static int DATA_LOG_DOWNLOAD_OK_PRESS = 5004;
    public final static int BACK_HANDLE_DASHBOARD_HISTORY_DOWNLOAD = 5005;
    public final static int BACK_SINGLE_HANDLE_DASHBOARD_HISTORY_DOWNLOAD = 5006;
    public final static int DASHBOARD_HOME_FROM_WARRANTY = 5007;
    public final static int WARRANTY_FROM_DASHBOARD = 5008;

    public final static int SCAN_FAILURE_DEVICESCANNER = 5009;
    public final static int DASHBOARD_SOFTWARE_UPDATE = 5010;
    public final static int DASHBOARD_SOFTWARE_UPDATE_SCREEN = 5011;
    public final static int DASHBOARD_CONNECTING_SOFTWARE_UPDATE = 5012;


    /**
     * Stays null when the single-argument constructor is used.
     */
    private Object[] payloads;

    @IntDef({WARRANTY_SCAN_ID, WARRANTY_ITEM_LIST_ID, WARRANTY_ITEM_CLICK_ID,
            WARRANTY_ITEM_IMAGE_DETAIL_ID, WARRANTY_CHECK,WARRANTY_PART_CHECK_ITEM_IMAGE_DETAIL_ID,
            WARRANTY_PART_CHECK,WARRANTY_PART_ITEM_REPAIR_VIEW_ID,
            WARRANTY_PART_CHECK_ITEM_CLICK_ID,WARRANTY_PART_LIST,WARRANTY_USER_LOCATION,
            WARRANTY_PART_DETAILS,TOOLKIT_CELSIUS_FARENHEIT,TOOLKIT_CELSIUS_OMEGA_FARENHEIT,
            TOOLKIT_REFRIGRRANT_VARIANT_R134A,TOOLKIT_REFRIGRRANT_VARIANT_R513A,
            ALARM_SEARCH_ID, INBOX_SYNC_EVENT,WARRANTY_LAUNCH_CONFIRMATION,
            WARRANTY_CLAIM_CONFIRMATION,WARRANTY_CLAIM_INTERMEDIATE_CLOSE,WARRANTY_PART_REFRIGERANT_VIEW_ID,
            DASHBOARD_HISTORY_DETAIL,DASHBOARD_CONNECTING_CONTROLLER,
            DATA_LOG_DOWNLOAD_EVENT,DATA_LOG_DOWNLOAD_OK_PRESS,BACK_HANDLE_DASHBOARD_HISTORY_DOWNLOAD,
            BACK_SINGLE_HANDLE_DASHBOARD_HISTORY_DOWNLOAD, WARRANTY_PART_UNFILLED_CLAIM_COMPLTED_INFO,
            WARRANTY_PART_UNFILLED_CLAIM_IN_COMPLTED_INFO,WARRANTY_CHECK_EMPTY_DESCRIPTION,
            DASHBOARD_HOME_FROM_WARRANTY,SCAN_FAILURE_DEVICESCANNER,WARRANTY_FROM_DASHBOARD,DASHBOARD_SOFTWARE_UPDATE,
            DASHBOARD_SOFTWARE_UPDATE_SCREEN,DASHBOARD_CONNECTING_SOFTWARE_UPDATE})

    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
    }


    public MciCommEvent(int event) {
        super(event);
    }

    /**
     * Calling this with no payload arguments stores an empty array, not null.
     */
    public MciCommEvent(int event, Object... payloads) {
        super(event);
        this.payloads = payloads;
    }

    /**
     * Ranges are tested in order and the first match wins, so each later range only takes ids
     * above the earlier ones. For example, 4001 fails the first three tests and gets ToolKit,
     * while 5001 reaches the last test and gets Dashboard Module.
     */
    public static String eventName(BaseCommEvent baseCommEvent) {
        if (baseCommEvent == null) {
            return "No Event Name Yet";
        }

        int event = baseCommEvent.getEvent();
        if ((event >= 1000) && (event <= 2000)) {
            return "Warranty";
        } else if ((event >= 2001) && (event <= 3000)) {
            return "Alarm";
        } else if ((event >= 3001) && (event <= 4000)) {
            return "Inbox";
        } else if ((event >= 2001) && (event <= 5000)) {
            return "ToolKit";
        }else if ((event >= 3001) && (event <= 6000)) {
            return "Dashboard Module";
        }
        // Ids below 1000 or above 6000 fall through to this default.
        return "No Event Name Yet";
    }


    public Object[] getPayloads() {
        return payloads;
    }

    public Object getPayload() {
        // Only valid on events built with at least one payload: with no payloads array this throws
        // NullPointerException, and with an empty one ArrayIndexOutOfBoundsException.
        return payloads[0];
    }

}
