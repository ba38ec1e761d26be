/*
 * Holds shared constant values: a storage bucket name, package names, store link prefixes,
 * refrigerant type codes, toolkit option ids and two navigation-source codes.
 */
package com.bradavex.starcool.util;

/**
 * Constants class.
 */
@SuppressWarnings("ALL")
public class Constants {

    public static final String BUCKET_NAME = "mci-dev-storage";

    public static final String IPAPER_IPAPERCMS = "ipaper.ipapercms";
    public static final String LMS_PKG_NAME = "com.elearningforce.LMS";
    /**
     * Both store prefixes end in id=, so a package name is appended after them to form a full
     * link.
     */
    public static final String HTTPS_PLAY_GOOGLE_COM_STORE_APPS_DETAILS_ID = "https://play.google.com/store/apps/details?id=";
    public static final String MARKET_DETAILS_ID = "market://details?id=";
    public static final String PLAY_GOOGLE_COM = "play.google.com";

    /**
     * Each refrigerant code repeats the digits in its constant name.
     */
    public static final int REFRIGERANT_TYPE_R134A = 134;
    public static final int REFRIGERANT_TYPE_R513A = 513;

    public static final int ID_TOOLKIT_OPTION_CELSIUS_FARENHEIT = 1001;
    public static final int ID_TOOLKIT_OPTION_CELSIUS_OMEGA_FARENHEIT = 1002;
    public static final int ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R134A = 1003;
    public static final int ID_TOOLKIT_OPTION_REFRIGERANT_VARIANT_R513A = 1004;

    public static final int NAVIGATING_FROM_DASHBORD_TO_DASHBOARD_HISTORY = 1;
    public static final int NAVIGATING_FROM_DASHBORD_CONNNECTING_TO_DASHBOARD_HISTORY = 2;
}
