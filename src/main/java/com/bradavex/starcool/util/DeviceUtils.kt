package com.bradavex.starcool.util

import android.content.Context
import com.bradavex.starcool.ResourceIds

fun isTablet(context: Context): Boolean {
    // Read from resources, so the result follows the qualifiers matching the current device
    // configuration.
    return context.resources.getBoolean(ResourceIds.Menu.tablet)
}
