/*
 * Builds a binary datalog by joining a fixed 256-byte header with the downloaded log body. The
 * header is made from a container's DeviceStatus and the download time. buildDatalog checks the
 * shape of the status fields first and returns null if any of them is off. It then appends the
 * header sections in a fixed order and sizes the result with takeBytes and resizeBytes.
 */
package com.bradavex.starcool.bluetooth

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

object DataLog {

    @SuppressLint("SimpleDateFormat")
    fun buildDatalog(info: Container.DeviceStatus, downloadedAt: Date, body: ByteArray): ByteArray? {
        // Each size check rejects the whole log, so a caller gets null and never a header built
        // from fields of the wrong length.
        if (info.serialNumber.length != 16) return null
        if (info.softwareVersion.size != 4) return null
        if (info.softwareRevision.size != 2) return null
        // The id must be exactly four letters followed by seven digits, such as "ABCD1234567". Any
        // other length or mix returns null.
        if (info.id.length != 11 ||
            !info.id.substring(0, 4).all { it.isLetter() } ||
            !info.id.substring(4, 11).all { it.isDigit() }
        ) return null

        // This day-month-year text is used twice, in the extraction note and in the trailing
        // comment text.
        val extractedOn = SimpleDateFormat("dd-MM-yyyy").format(downloadedAt)
        var header = byteArrayOf()

        // Container id, download time and trip start
        header += info.id.toByteArray()
        header += downloadedAt.encodeDateTime()
        header += info.tripStart.encodeDateTime()

        header += ByteArray(3)

        header += ByteArray(3) + "Datalog extracted on $extractedOn".toByteArray().takeBytes(68).resizeBytes(68)

        header += ByteArray(3) + info.softwareVersion +
                "Service app v.5.0.3".toByteArray().takeBytes(24).resizeBytes(24) +
                info.usda1.checksum() +
                info.usda2.checksum() +
                info.usda3.checksum() +
                info.flags +
                0.toByte() +
                info.usda4.checksum() +
                info.serialNumber.toByteArray()

        header += ByteArray(2) + info.softwareRevision + byteArrayOf(0x30, 0)

        header += "CommentDatalog extracted on $extractedOn".toByteArray()

        // The header is fitted to 256 bytes and followed by the log body
        header = header.takeBytes(256)
        return header.resizeBytes(256) + body
    }

    /**
     * Each byte is the decoded temperature divided by ten, truncated toward zero. For example,
     * 253.0 gives 25 and -15.0 gives -1. Exactly 0.0 gives 0.
     */
    private fun ByteArray.checksum() = with(decodeTemperature()) {
        if (this == 0.0) 0.toByte()
        else (this / 10).toInt().toByte()
    }
}
