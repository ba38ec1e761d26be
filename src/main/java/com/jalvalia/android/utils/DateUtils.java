/*
 * Parses and formats ISO-8601 date and UTC timestamp strings through two shared formatters, and
 * also copies dates and converts loose date values.
 */
package com.jalvalia.android.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils
{
    public static final String TAG = DateUtils.class.getSimpleName();
    public static final String ISO_8601_DATE = "yyyy-MM-dd";
    public static final String ISO_8601_TS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private static final DateFormat iso8601DateFormatter = new SimpleDateFormat(ISO_8601_DATE);
    private static final DateFormat iso8601TimestampFormatter = new SimpleDateFormat(ISO_8601_TS);

    static {
        // Both formatters use UTC, so the literal 'Z' in the timestamp pattern matches the zone in
        // which text is read and written.
        iso8601DateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        iso8601TimestampFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static Date copyDate(Date orig) {
        Date d = null;

        if (null != orig) {
            d = new Date(orig.getTime());
        }

        return d;
    }

    /**
     * SimpleDateFormat keeps mutable state, so each method that touches the shared formatters is
     * synchronized on the class.
     */
    public static synchronized Date parseDate(String date) throws ParseException {
        return iso8601DateFormatter.parse(date);
    }

    public static synchronized Date parseTimestamp(String ts) throws ParseException {
        return iso8601TimestampFormatter.parse(ts);
    }

    public static synchronized String format(Date date) {
        return iso8601TimestampFormatter.format(date);
    }

    /**
     * Tries the timestamp pattern on the value's text; if that fails and the value is a Long, it
     * is read as epoch milliseconds, so 0L yields the epoch. Any other failure, including a null
     * argument, is logged and returns null.
     */
    public static Date checkAndConvert(Object dateStr) {
        Date date = null;

        try {
            date = DateUtils.parseTimestamp(dateStr.toString());
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            if (dateStr instanceof Long) {
                date = new Date(Long.valueOf(dateStr.toString()));
            }
        }

        return date;
    }
}
