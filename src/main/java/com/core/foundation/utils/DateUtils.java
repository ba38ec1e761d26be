/*
 * Static date helpers: fixed pattern strings, formatting through SimpleDateFormat, and dates
 * offset from the present by whole days.
 */
package com.core.foundation.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String NORMAL_DATE_FORMAT = "dd-MM-yyyy";
    public static final String NORMAL_DATE_FORMAT_WITH_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TILL_MILI_SEC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DD_MMM_DATE_FORMAT = "dd MMM";

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
     * callers; output is day, month and four-digit year joined by dashes.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(NORMAL_DATE_FORMAT).format(date);
    }

    public static SimpleDateFormat getDateFormatter(String formatter) {
        return new SimpleDateFormat(formatter);
    }

    static String format(SimpleDateFormat df, Date date) {
        return df.format(date);
    }

    /**
     * Adds calendar days to the current time; zero or negative days skip the Calendar step and
     * return the present moment, while 3 gives three days from now at the same clock time.
     */
    public static Date getDateAfter(int days) {
        Date dt = new Date();
        if (days > 0) {
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            c.add(Calendar.DATE, days);
            dt = c.getTime();
        }
        return dt;
    }

    public static Date getCurrentDate() {
        // Passing -1 takes the zero-or-negative path in getDateAfter, so the result is the present
        // moment.
        return getDateAfter(-1);
    }
}
