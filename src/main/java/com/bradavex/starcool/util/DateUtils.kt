/*
 * Converts epoch seconds into fixed-pattern date strings, and the gap between two dates into a
 * short localized text in days, hours or minutes. SimpleDateFormat here uses the device's default
 * locale and time zone.
 */
package com.bradavex.starcool.util

import android.content.Context
import com.bradavex.starcool.R
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {

    const val MILLIS_PER_MINUTE = 60 * 1000
    const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR

    /**
     * Expects whole seconds as decimal text; a non-numeric string makes toLong throw.
     */
    fun formatTimestamp(timestamp: String): String {
        val date = Date(timestamp.toLong() * 1000)
        return SimpleDateFormat("dd MMM yyyy HH:mm").format(date)
    }

    fun formatDate(seconds: Long): String {
        val date = Date(seconds * 1000)
        return SimpleDateFormat("dd.MM.yyyy").format(date)
    }

    /**
     * Integer division truncates, so 90 minutes gives 0 days and 1 hour, and the hour branch wins.
     * From 5 days on, the start date is shown instead. If done is before start, diff is negative
     * and falls through to the zero-minute text.
     */
    fun formatElapsed(context: Context, start: Date, done: Date) : String {
        val diff = 		done.time - start.time

        val diffInDays = 	diff / MILLIS_PER_DAY
        val diffInHours = 	diff / MILLIS_PER_HOUR
        val diffInMinutes = diff / MILLIS_PER_MINUTE
        return if (diffInDays >= 1) {
            if (diffInDays >= 5) {
                context.getString(R.string.date_format).format(start)
            } else {
                context.getString(R.string.elapsed_format).format(diffInDays, context.getString(
                    if(diffInDays == 1L ) R.string.day else R.string.days))
            }
        } else if (diffInHours >= 1) {
            context.getString(R.string.elapsed_format).format(diffInHours, context.getString(
                    if(diffInHours == 1L ) R.string.hour else R.string.hours))
        } else if (diffInMinutes >= 1) {
            context.getString(R.string.elapsed_format).format(diffInMinutes, context.getString(
                    if(diffInMinutes == 1L ) R.string.minute else R.string.minutes))
        } else {
            context.getString(R.string.elapsed_format).format(context.getString(R.string.zero),
                context.getString(R.string.minute))
        }
    }
}
