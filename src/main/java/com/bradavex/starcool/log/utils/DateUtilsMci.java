/*
 * Converts times between the text forms the app uses: a compact yyMMddHHmm stamp, dd-MM-yyyy
 * dates, server times with a 'T' and a trailing 'Z', Date.toString()-style text, and a UTC form
 * with a literal %20 between date and time. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between threads. Failure handling differs by method: some return the input
 * unchanged, some an empty string, and some null or 0.
 */
package com.bradavex.starcool.log.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilsMci {
    public static String getCurrentTimeStamp(){
        // Ten digits, two each for year, month, day, hour and minute, in the device's default
        // zone.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyMMddHHmm");
        Date now = new Date();
        return sdfDate.format(now);
    }

    /**
     * As getCurrentTimeStamp, in UTC.
     */
    public static String getCurrentTimeStampUTC(){
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyMMddHHmm");
        sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdfDate.format(new Date());
    }

    /**
     * Turns dd-MM-yyyy into yyMMdd, keeping only the last two digits of the year; text that does
     * not parse is returned as given.
     */
    public static String getDateStr(String date){
        SimpleDateFormat dfFrom = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyMMdd");
        String strDate = "";
        try {
            Date now = dfFrom.parse(date);
            strDate = sdfDate.format(now);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("Time",date+":Formateed DAte");
            strDate = date;
        }

        return strDate;
    }

    public static long getDateLong(String date){
        SimpleDateFormat dfFrom = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyMMdd");
        // Stays 0 when the text does not parse, so callers get the epoch instead of an error.
        long millisecond = 0;
        try {
            Date now = dfFrom.parse(date);
            String strDate = sdfDate.format(now);
            // The round trip through yyMMdd gives local midnight of that day; the two-digit year
            // is read back within SimpleDateFormat's century window around the present.
            Date dateVal = sdfDate.parse(strDate);
            millisecond = dateVal.getTime();

        } catch (ParseException e) {
            e.printStackTrace();

        }

        return millisecond;
    }
    public static String getDate(String date){
        // The 'Z' is matched only as a literal letter and no zone is set, so the time is read in
        // the device's default zone.
        DateFormat dfFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());


        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MMM-yyyy");
        String strDate = "";
        try {
            Date now = dfFrom.parse(date);
            strDate = sdfDate.format(now);
        } catch (ParseException e) {
            e.printStackTrace();
            strDate = date;
        }

        return strDate;
    }

    /**
     * An inbox item's publish date as the backend stores it ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC,
     * the form getSavedDate reads), shown as dd-MMM-yyyy in the device's zone; text that doesn't
     * parse is shown as it is.
     */
    public static String formatPublishDate(String date){
        // The pattern stops at the seconds, and parse(String) ignores any text after them, so
        // milliseconds and 'Z' are accepted and dropped.
        SimpleDateFormat dfFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        dfFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("dd-MMM-yyyy").format(dfFrom.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getSavedDate(String date){
        DateFormat dfFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dfFrom.setTimeZone(TimeZone.getTimeZone("UTC"));

        // % and digits are not pattern letters, so %20 is copied as is; SSSS pads milliseconds to
        // four digits, e.g. 45 ms gives 0045.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss.SSSS");
        sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        String strDate = "";
        try {
            Date now = dfFrom.parse(date);
            strDate = sdfDate.format(now);
        } catch (ParseException e) {
            e.printStackTrace();
            strDate = date;
        }

        return strDate;
    }

    public static Date getDateObj(Date date) {
        // Formats and then parses with the same pattern in the default zone, giving a new Date;
        // returns null if either step throws.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            String dateWith = sdfDate.format(date);
            date = sdfDate.parse(dateWith);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDateStr(Date date) {

        // A null date throws inside format, is caught, and yields null.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String strDate = "";
        try {
            strDate = sdfDate.format(date);
            return strDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUtcDateTime(String oldDate) {

        String requiredDate = "";

        // Reads Date.toString()-style text and honours the zone abbreviation in it, so 10:00 in a
        // zone five hours behind UTC comes out as 15:00; on any failure the result is an empty
        // string.
        DateFormat originalFormat =
                new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.US);
        SimpleDateFormat targetFormat =
                new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss.SSSS", Locale.US);
        targetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = originalFormat.parse(oldDate);
            requiredDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

        return requiredDate;
    }

    /**
     * A time as getUtcDateTime writes it ("yyyy-MM-dd%20HH:mm:ss.SSSS", UTC) turned back into
     * Date.toString()-style text (US locale), the form getUtcDateTime reads. Null on any failure.
     */
    public static String getDateTimeFromUTC(String utcDate) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss.SSSS", Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.US).format(utcFormat.parse(utcDate));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCurrentUtcDateTime() {
        String requiredDate = "";

        // The current time in the same UTC %20 form that getUtcDateTime produces.
        SimpleDateFormat targetFormat =
                new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss.SSSS", Locale.US);
        targetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {

            date = new Date();

            requiredDate = targetFormat.format(date);

        } catch (Exception e){
            e.printStackTrace();
        }

        return requiredDate;
    }

    /**
     * Now as Date.toString()-style text (US locale), the form getUtcDateTime reads.
     */
    public static String getCurrentTimeStampDeafault() {
        return new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.US).format(new Date());
    }

    /**
     * A server time in UTC ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") as a local "dd-MMM-yyyy" date; text
     * that does not parse is returned unchanged.
     */
    public static String getDateFromUTC(String utcDate) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(utcFormat.parse(utcDate));
        } catch (Exception e) {
            return utcDate;
        }
    }
}
