/*
 * Base for view models whose item type is one of the integer codes in Types; adapters compare that
 * code with the view type to pick a holder. The nested Type annotation marks int parameters meant
 * to hold these codes. It lists no values, so nothing limits which int is passed.
 */
package com.bradavex.starcool.log.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MciBaseViewModel extends BaseViewModel {
    public MciBaseViewModel(@Types.Type int itemType) {
        super(itemType);
    }

    public static class Types {
        /**
         * The codes run from 2001 to 2019 with no entry for 2013. Each must stay distinct, because
         * MciRecyclerAdapter switches on the value to choose a holder.
         */
        public static final int RETRIEVE_LOG_MODEL = 2001;
        public static final int ALARM_LIST_ITEM_MODEL = 2002;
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

        /**
         * With SOURCE retention the annotation is discarded at compile time and has no runtime
         * effect.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }

}
