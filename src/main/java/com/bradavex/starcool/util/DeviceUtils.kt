/*
 * Reads the tablet bool resource, both as a Context extension and as a Java-callable static
 * helper.
 */
package com.bradavex.starcool.util

import android.content.Context
import com.bradavex.starcool.R

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.tablet)
}

object DeviceUtils {
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.isTablet()
}
