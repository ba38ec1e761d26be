/*
 * Carries the two required arguments of the troubleshooting screen, alarm code and alarm title. It
 * writes them to, and reads them back from, a Bundle or a SavedStateHandle under the keys
 * "alarm_code" and "alarm_title". toBundle pairs with fromBundle and toSavedStateHandle pairs with
 * fromSavedStateHandle, so the key strings within each pair must stay identical. The reading
 * methods never supply defaults: a missing key or a stored null throws IllegalArgumentException.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TroubleShootingFragmentArgs(
    val alarmCode: String,
    val alarmTitle: String,
) : NavArgs {

    /**
     * Creates a fresh Bundle holding only these two strings, which fromBundle can read back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("alarm_code", this.alarmCode)
        result.putString("alarm_title", this.alarmTitle)
        return result
    }

    /**
     * Builds a new SavedStateHandle holding the same two keys, for fromSavedStateHandle or a
     * ViewModel to read.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("alarm_code", this.alarmCode)
        result.set("alarm_title", this.alarmTitle)
        return result
    }

    companion object Companion {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TroubleShootingFragmentArgs {
            bundle.classLoader = TroubleShootingFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from one stored as null, so each case throws
            // with its own message.
            val __alarmCode: String?
            if (bundle.containsKey("alarm_code")) {
                __alarmCode = bundle.getString("alarm_code")
                if (__alarmCode == null) {
                    throw IllegalArgumentException("Argument \"alarm_code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarm_code\" is missing and does not have an android:defaultValue")
            }
            val __alarmTitle: String?
            if (bundle.containsKey("alarm_title")) {
                __alarmTitle = bundle.getString("alarm_title")
                if (__alarmTitle == null) {
                    throw IllegalArgumentException("Argument \"alarm_title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarm_title\" is missing and does not have an android:defaultValue")
            }
            // Both values are known to be non-null here, since every null path above has already
            // thrown.
            return TroubleShootingFragmentArgs(__alarmCode, __alarmTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TroubleShootingFragmentArgs {
            // Applies the same rules as fromBundle. A missing key or a null value for either
            // argument throws before any object is built.
            val __alarmCode: String?
            if (savedStateHandle.contains("alarm_code")) {
                __alarmCode = savedStateHandle["alarm_code"]
                if (__alarmCode == null) {
                    throw IllegalArgumentException("Argument \"alarm_code\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarm_code\" is missing and does not have an android:defaultValue")
            }
            val __alarmTitle: String?
            if (savedStateHandle.contains("alarm_title")) {
                __alarmTitle = savedStateHandle["alarm_title"]
                if (__alarmTitle == null) {
                    throw IllegalArgumentException("Argument \"alarm_title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarm_title\" is missing and does not have an android:defaultValue")
            }
            return TroubleShootingFragmentArgs(__alarmCode, __alarmTitle)
        }
    }
}
