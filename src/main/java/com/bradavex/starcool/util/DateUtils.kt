package com.bradavex.starcool.util

import android.content.Context
import com.bradavex.starcool.ResourceIds
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {

    const val MILLIS_PER_MINUTE = 60 * 1000
    const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR

    fun formatTimestamp(timestamp: String): String {
        // Input is epoch seconds as a decimal string; toLong throws on anything else.
        val date = Date(timestamp.toLong() * 1000)
        return SimpleDateFormat("dd MMM yyyy hh:mm").format(date)
    }

    fun formatDate(seconds: Long): String {
        val date = Date(seconds * 1000)
        return SimpleDateFormat("dd.MM.yyyy").format(date)
    }

    fun formatElapsed(context: Context, start: Date, done: Date) : String {
        // A negative difference falls through to the zero-minute text.
        val diff = 		done.time - start.time

        val diffInDays = 	diff / MILLIS_PER_DAY
        val diffInHours = 	diff / MILLIS_PER_HOUR
        val diffInMinutes = diff / MILLIS_PER_MINUTE
        // Units truncate: 47 hours gives 1 day, 90 seconds gives 1 minute.
        return if (diffInDays >= 1) {
            // From five days on, the start date is shown instead of a count.
            if (diffInDays >= 5) {
                context.getString(ResourceIds.String.dateFormat).format(start)
            } else {
                context.getString(ResourceIds.String.elapsedFormat).format(diffInDays, context.getString(
                    if(diffInDays == 1L ) ResourceIds.String.day else ResourceIds.String.days))
            }
        } else if (diffInHours >= 1) {
            context.getString(ResourceIds.String.elapsedFormat).format(diffInHours, context.getString(
                    if(diffInHours == 1L ) ResourceIds.String.hour else ResourceIds.String.hours))
        } else if (diffInMinutes >= 1) {
            context.getString(ResourceIds.String.elapsedFormat).format(diffInMinutes, context.getString(
                    if(diffInMinutes == 1L ) ResourceIds.String.minute else ResourceIds.String.minutes))
        } else {
            context.getString(ResourceIds.String.elapsedFormat).format(context.getString(ResourceIds.String.zero),
                context.getString(ResourceIds.String.minute))
        }
    }
}
