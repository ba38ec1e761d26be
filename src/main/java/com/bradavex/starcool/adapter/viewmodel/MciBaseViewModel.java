/*
 * Declares the integer type codes that each view model in this package passes to its BaseViewModel
 * constructor, so an adapter can pick a layout per row. It also gives a base class that takes only
 * a type code. The codes run from 2001 to 2038 and skip 2002, 2013 and 2030. Type is an annotation
 * that marks int parameters which must hold one of these codes. Most view models here extend
 * BaseViewModel directly and only borrow the Types constants.
 */
package com.bradavex.starcool.adapter.viewmodel;

import android.support.annotation.IntDef;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MciBaseViewModel extends BaseViewModel {
    /**
     * The constants live in this nested class, so callers refer to them as
     * MciBaseViewModel.Types.NAME. Each value must stay unique, or two row kinds would share a
     * layout lookup.
     */
    public static class Types {
        public static final int WARRANTY_LIST_ITEM_MODEL = 2001;
        public static final int SHARE_VIEW_MODEL = 2003;
        public static final int INBOX_ITEM_MODEL = 2004;
        public static final int TEXT_MCI_MODEL = 2005;
        public static final int GET_STARTED_MODEL = 2006;
        public static final int ERROR_MODEL = 2007;
        public static final int ALARM_DETAILS_HEADER = 2008;
        public static final int GREY_DIVIDER = 2009;
        public static final int GUIDE_HEADER_MODEL = 2010;
        public static final int GUIDE_ITEM_MODEL = 2011;
        public static final int WARRANTY_GALLERY_MODEL = 2012;
        public static final int REPAIR_PART_GROUP_MODEL = 2014;
        public static final int USER_INFO_GROUP_MODEL = 2015;
        public static final int ADDRESS_INFO_GROUP_MODEL = 2016;
        public static final int ADDRESS_INFO_CHILD_MODEL = 2017;
        public static final int FAILURE_DESC_CHILD_MODEL = 2018;
        public static final int BUTTONS_MODEL = 2019;
        public static final int IMAGE_CAPTURE_CONTROL_MODEL = 2020;
        public static final int SERIAL_PATTERN_HINT_GROUP_MODEL = 2021;
        public static final int VALIDATE_CUST_ID_EMAIL_ID_MODEL = 2022;
        public static final int SERIAL_PATTERN_LIST_MODEL = 2023;
        public static final int SIMPLE_TEXT_VIEW_MODEL = 2024;
        public static final int SIMPLE_EDIT_TEXT_VIEW_MODEL = 2025;
        public static final int TOOLKIT_REFRIGERANT_MODEL = 2026;
        public static final int DASHBOARD_HISTORY_MODEL = 2027;
        public static final int DASHBOARD_HISTORY_HEADER_MODEL = 2028;
        public static final int DASHBOARD_HISTORY_DETAIL = 2029;
        public static final int DASH_HIS_ALAR_WAR_VALUES = 2031;
        public static final int WARR_HIS_FIR_ROW = 2032;
        public static final int WARR_HIS_REST_ROW = 2033;
        public static final int DASHBOARD_TEXT1_MODEL = 2034;
        public static final int DASHBOARD_IMAGE_MODEL = 2035;
        public static final int DASHBOARD_BUTTON = 2036;
        /**
         * MCISingleButtonsViewModel uses this code. Renumbering it changes which rows that class
         * creates.
         */
        public static final int SINGLE_BUTTON_MODEL = 2037;
        public static final int MCI_IMAGE_VIEW_MODEL = 2038;

        @IntDef(flag = true,
                value = {
                        WARRANTY_LIST_ITEM_MODEL,
                        SHARE_VIEW_MODEL,
                        INBOX_ITEM_MODEL,
                        TEXT_MCI_MODEL,
                        GET_STARTED_MODEL,
                        ERROR_MODEL,
                        ALARM_DETAILS_HEADER,
                        GREY_DIVIDER,
                        GUIDE_HEADER_MODEL,
                        GUIDE_ITEM_MODEL,
                        WARRANTY_GALLERY_MODEL,
                        REPAIR_PART_GROUP_MODEL,
                        USER_INFO_GROUP_MODEL,
                        ADDRESS_INFO_GROUP_MODEL,
                        ADDRESS_INFO_CHILD_MODEL,
                        FAILURE_DESC_CHILD_MODEL,
                        BUTTONS_MODEL,
                        IMAGE_CAPTURE_CONTROL_MODEL,
                        SERIAL_PATTERN_HINT_GROUP_MODEL,
                        VALIDATE_CUST_ID_EMAIL_ID_MODEL,
                        SERIAL_PATTERN_LIST_MODEL,
                        SIMPLE_TEXT_VIEW_MODEL,
                        SIMPLE_EDIT_TEXT_VIEW_MODEL,
                        TOOLKIT_REFRIGERANT_MODEL,
                        DASHBOARD_HISTORY_MODEL,
                        DASHBOARD_HISTORY_HEADER_MODEL,
                        DASHBOARD_HISTORY_DETAIL,
                        DASH_HIS_ALAR_WAR_VALUES,
                        WARR_HIS_FIR_ROW,
                        WARR_HIS_REST_ROW,
                        DASHBOARD_TEXT1_MODEL,
                        DASHBOARD_IMAGE_MODEL,
                        DASHBOARD_BUTTON,
                        SINGLE_BUTTON_MODEL,
                        MCI_IMAGE_VIEW_MODEL
                }
        )
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }

    /**
     * Forwards only the type code to BaseViewModel, with no unique id. Because Type has SOURCE
     * retention, any int compiles when lint is off and nothing checks it at runtime.
     */
    public MciBaseViewModel(@Types.Type int itemType) {
        super(itemType);
    }
}
