/*
 * Compares dotted version strings by their first two numeric parts, and hex-encodes MD5 digests of
 * byte arrays.
 */
package com.bradavex.starcool.util

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import timber.log.Timber

object VersioningUtils {

    fun isNewerVersion(currentVersion: String, newVersion: String): Boolean {

        // Only the first two segments count, and non-numeric ones are dropped, so "2.x" gives one
        // number and the result is false. For "1.9" against "1.10", the majors match and 10 > 9,
        // so the result is true.
        val c = currentVersion.split(".").take(2).mapNotNull { it.toIntOrNull() }
        val n = newVersion.split(".").take(2).mapNotNull { it.toIntOrNull() }

        return if (c.size == 2 && n.size == 2) {
            val newMajor     = n.first()
            val newMinor     = n.last()
            val currentMajor = c.first()
            val currentMinor = c.last()

            if (newMajor > currentMajor || (newMajor == currentMajor && newMinor > currentMinor)) {
                true
            } else {
                false
            }
        } else {
            // version string is messed up
            false
        }
    }

    fun md5Hex(encTarget: ByteArray): String? {
        val mdEnc: MessageDigest
        try {
            mdEnc = MessageDigest.getInstance("MD5")
        } catch (e1: NoSuchAlgorithmException) {
            Timber.e(e1)
            return null
        }

        mdEnc.update(encTarget, 0, encTarget.size)
        // Signum 1 keeps the value positive, but toString drops leading zeros, so the loop pads
        // back to the 32 hex digits of a 16-byte digest.
        var md5 = BigInteger(1, mdEnc.digest()).toString(16) // Hex-encoded digest
        while (md5.length < 32) {
            md5 = "0$md5"
        }
        return md5
    }
}
