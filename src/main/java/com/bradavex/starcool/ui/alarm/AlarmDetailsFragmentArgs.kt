/*
 * Holds the arguments for the alarm details screen and converts them to and from a Bundle or a
 * SavedStateHandle under four fixed string keys. Both writers and both readers use the same keys,
 * so a value written by toBundle or toSavedStateHandle reads back through the matching factory.
 * alarm_code must be present and non-null. from_code must be present but may hold null. alarm_type
 * and fromAlarmMode fall back to null and true when absent.
 */
package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults for alarmType and fromAlarmMode match the fallbacks the two factories use when
 * those keys are absent.
 */
data class AlarmDetailsFragmentArgs(
    val alarmCode: String,
    val fromCode: String?,
    val alarmType: String? = null,
    val fromAlarmMode: Boolean = true
) : NavArgs {

    /**
     * @return A Bundle object with provided argument values
     */
    @Suppress("unused", "RedundantSuppression")
    fun toBundle(): Bundle {
        // Every key is written even when its value is null, so readback finds it: for fromCode =
        // null, putString stores "from_code" with null, containsKey is true, and fromBundle yields
        // null instead of throwing.
        val __outBundle = Bundle()
        __outBundle.putString("alarm_code", this@AlarmDetailsFragmentArgs.alarmCode)
        __outBundle.putString("from_code", this@AlarmDetailsFragmentArgs.fromCode)
        __outBundle.putString("alarm_type", this@AlarmDetailsFragmentArgs.alarmType)
        __outBundle.putBoolean("fromAlarmMode", this@AlarmDetailsFragmentArgs.fromAlarmMode)
        return __outBundle
    }

    /**
     * @return A SavedStateHandle with provided argument values
     */
    @Suppress("unused", "RedundantSuppression")
    fun toSavedStateHandle(): SavedStateHandle {
        // As in toBundle, null values are still set under their keys, so contains() finds
        // from_code and fromSavedStateHandle accepts a null fromCode.
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("alarm_code", this@AlarmDetailsFragmentArgs.alarmCode)
        __outSavedStateHandle.set("from_code", this@AlarmDetailsFragmentArgs.fromCode)
        __outSavedStateHandle.set("alarm_type", this@AlarmDetailsFragmentArgs.alarmType)
        __outSavedStateHandle.set("fromAlarmMode", this@AlarmDetailsFragmentArgs.fromAlarmMode)
        return __outSavedStateHandle
    }

    @Suppress("CanBeVal", "unused", "RedundantSuppression")
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AlarmDetailsFragmentArgs {
            // The loader is set before any value is read, so the bundle unparcels with this
            // class's loader.
            bundle.classLoader = AlarmDetailsFragmentArgs::class.java.classLoader
            // A missing alarm_code and a stored null both end in IllegalArgumentException, since
            // the property is non-null.
            val __alarmCode : String?
            if (bundle.containsKey("alarm_code")) {
                __alarmCode = bundle.getString("alarm_code")
                if (__alarmCode == null) {
                    throw IllegalArgumentException("Argument \"alarm_code\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarm_code\" is missing and does not have an android:defaultValue")
            }
            // Only the presence of from_code is required; a stored null passes through as null.
            val __fromCode : String?
            if (bundle.containsKey("from_code")) {
                __fromCode = bundle.getString("from_code")
            } else {
                throw IllegalArgumentException("Required argument \"from_code\" is missing and does not have an android:defaultValue")
            }
            // An absent alarm_type is not an error and gives null.
            val alarmType : String?
            if (bundle.containsKey("alarm_type")) {
                alarmType = bundle.getString("alarm_type")
            } else {
                alarmType = null
            }
            val __fromAlarmMode : Boolean
            // An absent flag gives true, the same default as the constructor.
            if (bundle.containsKey("fromAlarmMode")) {
                __fromAlarmMode = bundle.getBoolean("fromAlarmMode")
            } else {
                __fromAlarmMode = true
            }
            return AlarmDetailsFragmentArgs(__alarmCode, __fromCode, alarmType, __fromAlarmMode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlarmDetailsFragmentArgs {
            // Follows the same key rules as fromBundle, reading typed values through the handle's
            // get operator.
            val __alarmCode : String?
            if (savedStateHandle.contains("alarm_code")) {
                __alarmCode = savedStateHandle["alarm_code"]
                if (__alarmCode == null) {
                    throw IllegalArgumentException("Argument \"alarm_code\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarm_code\" is missing and does not have an android:defaultValue")
            }
            val __fromCode : String?
            if (savedStateHandle.contains("from_code")) {
                __fromCode = savedStateHandle["from_code"]
            } else {
                throw IllegalArgumentException("Required argument \"from_code\" is missing and does not have an android:defaultValue")
            }
            val alarmType : String?
            if (savedStateHandle.contains("alarm_type")) {
                alarmType = savedStateHandle["alarm_type"]
            } else {
                alarmType = null
            }
            // Read as nullable here, so a key stored with null is caught and rejected, because the
            // constructor needs a plain Boolean.
            val __fromAlarmMode : Boolean?
            if (savedStateHandle.contains("fromAlarmMode")) {
                __fromAlarmMode = savedStateHandle["fromAlarmMode"]
                if (__fromAlarmMode == null) {
                    throw IllegalArgumentException("Argument \"fromAlarmMode\" of type boolean does not support null values")
                }
            } else {
                __fromAlarmMode = true
            }
            return AlarmDetailsFragmentArgs(__alarmCode, __fromCode, alarmType, __fromAlarmMode)
        }
    }
}
