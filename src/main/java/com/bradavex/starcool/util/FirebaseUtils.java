/*
 * String constants for analytics-style event names (the EVENT_ prefix) and the parameter keys
 * attached to them (the PARAM_ prefix), held in one place so that callers log with the same
 * spelling. The class has no methods or state. The constants hold lowercase snake_case strings,
 * except EVENT_RESISTANCE, which uses a hyphen. Some values are not the same as their field names.
 * Renaming a constant's value changes the key that gets recorded, so code that reads existing data
 * by the old key will no longer match it.
 */
package com.bradavex.starcool.util;

public class FirebaseUtils {

    /**
     * Events for alarm code lookup: searching, sharing details, finding no result and viewing the
     * PDF.
     */
    public static final String EVENT_ALARM_CODE_SEARCH = "alarm_code_search";
    public static final String EVENT_ALARM_CODE_DETAILS_SHARE = "alarm_code_details_share";
    public static final String EVENT_ALARM_CODE_NO_RESULT = "alarm_code_no_result";
    public static final String EVENT_ALARM_CODE_PDF_VIEW = "alarm_code_pdf_view";
    /**
     * Warranty check events, split by input method: direct entry, OCR scan, and OCR scan that the
     * user then corrected.
     */
    public static final String EVENT_WARRANTY_CHECK = "warranty_check";
    public static final String EVENT_WARRANTY_CHECK_DIRECT = "warranty_check_direct_input";
    public static final String EVENT_WARRANTY_CHECK_OCR_SCANNER = "warranty_check_ocr_scanner";
    public static final String EVENT_WARRANTY_CHECK_OCR_SCANNER_WITH_CORRECTION = "warranty_check_ocr_corrected";
    public static final String EVENT_DASHBOARD_ACTIONS = "dashboard_actions";
    /**
     * Warranty claim events, one for each stage of a claim: filing it, part details, repair
     * details and user location.
     */
    public static final String EVENT_WARRANTY_CLAIM_FILED = "warranty_claim_filed";
    public static final String EVENT_WARRANTY_CLAIM_PART_DETAILS = "warranty_claim_part_details";
    public static final String EVENT_WARRANTY_CLAIM_ABOUT_REPAIR = "warranty_claim_about_repair";
    public static final String EVENT_WARRANTY_CLAIM_USER_LOCATION_INFO = "warranty_claim_user_location_info";
    /**
     * Events for container work: connecting, downloading the data log and updating software.
     */
    public static final String EVENT_CONTAINER_CONNECTED = "container_connected";
    public static final String EVENT_DOWNLOAD_DATALOG = "download_datalog";
    public static final String EVENT_UPDATE_SOFTWARE = "update_software";
    /**
     * Toolkit events, with the value types that its conversions cover.
     */
    public static final String EVENT_TOOLKIT_ACTIONS = "toolkit_actions";
    public static final String EVENT_RESISTANCE = "temp-resist";
    public static final String EVENT_TEMPERTATURE = "temperature";
    public static final String EVENT_REFRIGERANT_R134a = "r134a";
    public static final String EVENT_REFRIGERANT_R513a = "r513a";
    public static final String EVENT_APP_VERSION = "app_version";
    /**
     * History task events, whose actions are named by the PARAM_HISTORY_TASK_ACTIONS_ keys below.
     */
    public static final String EVENT_HISTORY_TASK_ACTIONS = "history_task_actions";
    public static final String EVENT_HISTORY_TASK_SELECTED = "history_task_selected";
    public static final String EVENT_FIRST_OPEN = "first_open";
    /**
     * Events for messages, notifications, notification permission, the about screen and opening
     * service guides.
     */
    public static final String EVENT_MESSAGE_INBOX = "messages_inbox";
    public static final String EVENT_MESSAGE_NOTIFICATION = "message_notification";
    public static final String EVENT_NOTIFICATION_PERMISSION = "notification_permission";
    public static final String EVENT_ABOUT = "about";
    public static final String EVENT_ABOUT_ACTION = "about_action";
    public static final String EVENT_SERVICE_GUIDES_OPENED = "service_guides_opened";

    /**
     * Parameter keys, where the opened_from keys tell whether a message was opened from the inbox
     * or from a notification.
     */
    public static final String PARAM_OPENED_FROM_INBOX = "opened_from_inbox";
    public static final String PARAM_OPENED_FROM_NOTIFICATION = "opened_from_notification";
    public static final String PARAM_ACTION = "actions";
    public static final String PARAM_APP_VERSION = "version";
    /**
     * Values for the history task actions: deleted, alarm opened, warranty opened, shared and
     * parts expanded. These are used as written.
     */
    public static final String PARAM_HISTORY_TASK_ACTIONS_DELETED = "deleted";
    public static final String PARAM_HISTORY_TASK_ACTIONS_ALARM_OPENED = "alarm_opened";
    public static final String PARAM_HISTORY_TASK_ACTIONS_WARRANTY_OPENED = "warranty_history_opened";
    public static final String PARAM_HISTORY_TASK_ACTIONS_SHARED = "shared";
    public static final String PARAM_HISTORY_TASK_ACTIONS_PARTS_EXTENDED = "parts_expended";
    public static final String PARAM_NOTIFICATION_PERMISSION_CHANGE_STATUS = "change_status";
    public static final String PARAM_ABOUT_ACTION = "about_action";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SOFTWARE_UPDATE = "software_update";
    public static final String PARAM_DATALOG_DOWNLOAD = "datalog_download";
    public static final String PARAM_DATALOG_TYPE = "datalog_type";
    public static final String PARAM_MESSAGE_TYPE = "message_type";
    public static final String PARAM_WARRANTY_RESULT = "warranty_result";
    public static final String PARAM_ALARM_CODE = "alarm_code";
    public static final String PARAM_ESTABLISHING_TIME = "establishing_time";
    /**
     * Outcome keys, for example the result of establishing a connection or of a download.
     */
    public static final String PARAM_SUCCESSED = "successed";
    public static final String PARAM_FAILED = "failed";
    public static final String PARAM_ABORTED = "aborted";
    public static final String PARAM_DOCUMENT_LANGUAGE = "document_language";
    public static final String PARAM_DOCUMENT_NAME = "document_name";
    public static final String PARAM_PART_NUMBER = "parts_number";
    public static final String PARAM_NUMBER_OF_PARTS = "number_of_parts";
    public static final String PARAM_PART_DETAILS = "part_details";
    public static final String PARAM_CONVERSION_TYPE = "conversion_type";
    /**
     * PARAM_CONTAINER_ID and PARAM_CONTAINER_NUMBER hold the same string, so data logged under
     * either one lands under a single key.
     */
    public static final String PARAM_CONTAINER_ID = "container_number";
    public static final String PARAM_CONTAINER_NUMBER = "container_number";
    public static final String PARAM_SHARED_WITH = "shared_with";
    public static final String PARAM_USER_INFO = "user_info";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_VERSIONS = "versions";
    public static final String PARAM_TIME_STAMP = "timestamp";
}
