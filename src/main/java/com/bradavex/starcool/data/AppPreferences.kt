/*
 * Reads and writes app settings and cached metadata in a SharedPreferences store: last-request
 * timestamps, dongle software and firmware descriptors, selected service-guide categories, a
 * stored version code and a fresh-install flag. There is no in-memory cache, so every getter reads
 * the store and every setter writes through an asynchronous apply(). Composite values are split
 * across several keys, rebuilt only when their required keys hold valid values, and assigning null
 * removes those keys.
 */
package com.bradavex.starcool.data

import android.content.SharedPreferences
import com.bradavex.starcool.model.DongleSoftwareInfo
import com.bradavex.starcool.model.FirmwareInfo

/**
 * Simple sharedPreferences wrapper.
 */
class AppPreferences(sharedPref: SharedPreferences) {

    /**
     * Wipes the whole preferences file, including keys not declared here, so afterwards timestamps
     * read 0, both descriptors read null and freshInstalled reads true again.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * Like the other request-time properties, this reads 0 until something has been stored.
     */
    var alarmsLastRequestTime: Long
        get() = preferences.getLong(alarmsRequestTimeKey, 0)
        set(value) {
            preferences.edit().putLong(alarmsRequestTimeKey, value).apply()
        }

    var partsLastRequestTime: Long
        get() = preferences.getLong(partsRequestTimeKey, 0)
        set(value) {
            preferences.edit().putLong(partsRequestTimeKey, value).apply()
        }

    var dongleSoftwareInfo: DongleSoftwareInfo?
        get() {
            // The dongle descriptor spans three keys, and an empty string or 0 stands in for a
            // missing value.
            val version = preferences.getString(dongleVersionKey, "")
            val fileSize = preferences.getInt(dongleFileSizeKey, 0)
            val md5 = preferences.getString(dongleMd5Key, "")
            // Only version and md5 are checked, so a stored file size of 0 still produces a
            // descriptor. For example, version "2" with an empty md5 gives null.
            return if (version.isNullOrEmpty() || md5.isNullOrEmpty()) null
            else DongleSoftwareInfo(version, fileSize, md5)
        }
        set(value) = if (value == null) {
            // Removing all three keys makes the getter return null again.
            preferences.edit()
                .remove(dongleVersionKey)
                .remove(dongleFileSizeKey)
                .remove(dongleMd5Key)
                .apply()
        } else {
            preferences.edit()
                .putString(dongleVersionKey, value.version)
                .putInt(dongleFileSizeKey, value.fileSize)
                .putString(dongleMd5Key, value.md5Checksum)
                .apply()
        }

    var firmwareInfo: FirmwareInfo?
        get() {
            // -1 marks a missing value, so any negative stored number yields null while 0 is
            // valid. For example, revision 0 and version 3 give FirmwareInfo(3, 0).
            val revision = preferences.getInt(firmwareRevisionKey, -1)
            val version = preferences.getInt(firmwareVersionKey, -1)
            // The constructor takes version first and revision second, which is the opposite of
            // the order of the two reads above.
            return if (revision < 0 || version < 0) null
            else FirmwareInfo(version, revision)
        }
        set(value) = if (value == null) {
            preferences.edit()
                .remove(firmwareRevisionKey)
                .remove(firmwareVersionKey)
                .apply()
        } else {
            preferences.edit()
                .putInt(firmwareRevisionKey, value.revision)
                .putInt(firmwareVersionKey, value.version)
                .apply()
        }

    var inboxRequestTime: Long
        get() = preferences.getLong(inboxRequestTimeKey, 0)
        set(value) {
            preferences.edit().putLong(inboxRequestTimeKey, value).apply()
        }

    var repairHistoryLastRequestTime: Long
        get() = preferences.getLong(repairHistoryRequestTimeKey, 0)
        set(value) {
            preferences.edit().putLong(repairHistoryRequestTimeKey, value).apply()
        }

    var serviceGuideCategories: Set<String>
        get() = preferences.getStringSet(serviceGuideCategoriesKey, emptySet())!!
        set(value) {
            preferences.edit().putStringSet(serviceGuideCategoriesKey, value).apply()
        }

    var serviceGuideRequestTime: Long
        get() = preferences.getLong(serviceGuideRequestTimeKey, 0)
        set(value) {
            preferences.edit().putLong(serviceGuideRequestTimeKey, value).apply()
        }

    var versionCode: Int
        get() = preferences.getInt(versionCodeKey, 0)
        set(value) {
            preferences.edit().putInt(versionCodeKey, value).apply()
        }

    /**
     * Reads true until some caller stores false.
     */
    var freshInstalled: Boolean
        get() = preferences.getBoolean(freshInstalledKey, true)
        set(value) {
            preferences.edit().putBoolean(freshInstalledKey, value).apply()
        }

    /**
     * The accessors only touch this at call time, so it is fine that it is declared below them.
     */
    private val preferences = sharedPref

    /**
     * Renaming any of these keys leaves existing stored values unreachable.
     */
    companion object {
        private const val alarmsRequestTimeKey = "ALARMS_LAST_REQUEST_TIME_TOKEN"
        private const val repairHistoryRequestTimeKey = "REPAIR_HISTORY_LAST_REQUEST_TIME_TOKEN"
        private const val partsRequestTimeKey = "PARTS_LAST_REQUEST_TIME_TOKEN"
        private const val serviceGuideRequestTimeKey = "SERVICE_GUIDE_REQUEST_TIME_TOKEN"
        private const val inboxRequestTimeKey = "INBOX_REQUEST_TIME_TOKEN"
        private const val firmwareRevisionKey = "FIRMWARE_INFO_REVISION"
        private const val firmwareVersionKey = "FIRMWARE_INFO_VERSION"
        private const val dongleVersionKey = "DONGLE_SOFTWARE_VERSION"
        private const val dongleFileSizeKey = "DONGLE_SOFTWARE_FILE_SIZE"
        private const val dongleMd5Key = "DONGLE_SOFTWARE_MD5_CHECKSUM"
        private const val freshInstalledKey = "FRESH_INSTALLED"
        private const val serviceGuideCategoriesKey = "SERVICE_GUIDE_CATEGORIES_SELECTED"
        private const val versionCodeKey = "VERSION_CODE"
    }

}
