/*
 * Converts between raw Bluetooth payload bytes and app values: hex text, fixed-size copies,
 * five-byte UTC time stamps, integers, scaled readings, packed temperatures, and the one-byte
 * codes of the Container types. Decoders take single bytes or arrays cut from a payload, and
 * encoders produce bytes to write back. Voltage and temperature decoding depend on joinBytes
 * producing hex text that can be parsed as one number.
 */
package com.bradavex.starcool.bluetooth

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

fun ByteArray.joinBytes(separator: String = "-"): String {
    // Each byte becomes two lowercase hex digits, so [0x0A, 0xFF] gives "0a-ff".
    return joinToString(separator) { String.format("%02x", it) }
}

fun ByteArray.takeBytes(size: Int): ByteArray {
    if (isEmpty()) {
        return this
    }
    // A size larger than the array is clamped, so takeBytes(10) on 4 bytes returns all 4. A
    // negative size gives an empty range.
    val range = 0 until min(size, this.size)
    return this.sliceArray(range)
}

fun ByteArray.resizeBytes(size: Int): ByteArray {
    // copyOf pads with zero bytes when growing and truncates when shrinking.
    return this.copyOf(size)
}

fun Byte.repeatByte(size: Int): ByteArray {
    // A negative size gives an empty array rather than an exception.
    return (0 until max(0, size)).map { this }.toByteArray()
}

/**
 * The UTC zone is looked up once, lazily, and shared by the date encoder and decoder.
 */
private val utcZoneProvider = lazy { TimeZone.getTimeZone("UTC") }

private val Calendar.utcZone: TimeZone
    get() = utcZoneProvider.value

fun Date.encodeDateTime(): ByteArray {
    val calendar = Calendar.getInstance()
    calendar.timeZone = calendar.utcZone
    calendar.time = this

    // Sends five UTC fields: the year minus 2000, the month shifted from Calendar's 0-based index
    // to 1-12, then day, hour and minute. Seconds are dropped.
    return byteArrayOf(
        (calendar.get(Calendar.YEAR) - 2000).toByte(),
        (calendar.get(Calendar.MONTH) + 1).toByte(),
        calendar.get(Calendar.DAY_OF_MONTH).toByte(),
        calendar.get(Calendar.HOUR_OF_DAY).toByte(),
        calendar.get(Calendar.MINUTE).toByte()
    )
}

fun ByteArray.decodeDateTime(): Date {
    // Seconds and milliseconds are not set below, so they keep the current time's values rather
    // than zero.
    val calendar = Calendar.getInstance()
    calendar.timeZone = calendar.utcZone
    // Needs at least five bytes. Each byte is read as signed, so only values up to 127 come back
    // as written.
    calendar.set(Calendar.YEAR, this[0] + 2000)
    calendar.set(Calendar.MONTH, this[1] - 1)
    calendar.set(Calendar.DAY_OF_MONTH, this[2].toInt())
    calendar.set(Calendar.HOUR_OF_DAY, this[3].toInt())
    calendar.set(Calendar.MINUTE, this[4].toInt())
    return calendar.time
}

fun intToBytes(
    value: Int,
    order: ByteOrder = ByteOrder.BIG_ENDIAN
): ByteArray {
    // The buffer order decides the layout: 258 gives [0, 0, 1, 2] big-endian and [2, 1, 0, 0]
    // little-endian.
    return ByteBuffer.allocate(Int.SIZE_BYTES)
        .order(order)
        .putInt(value)
        .array()
}

fun shortToBytes(
    value: Short,
    order: ByteOrder = ByteOrder.BIG_ENDIAN
): ByteArray {
    return ByteBuffer.allocate(Short.SIZE_BYTES)
        .order(order)
        .putShort(value)
        .array()
}

fun ByteBuffer.readAlarmCode(): Int {
    // Keeps the low ten bits, where the alarm code stands; the upper six are flags. For example,
    // 0x0405 gives 5 and 0x0005 gives 5.
    return getShort().toInt() and 0x3FF
}

fun decodeMeasurement(byte: Byte): Double {
    if (byte == (-1).toByte()) return 0.0
    // 0xFF is treated as no reading and gives 0.0. Other bytes are read unsigned and divided by
    // 2.54, so 254 gives 100.0.
    return byte.toUByte().toInt() / 2.54
}

fun decodeTenths(byte: Byte): Double {
    // The byte is read unsigned, so 0xFF gives about 25.5. The Float step can leave small rounding
    // errors.
    return byte.toUByte().toFloat() * 0.1
}

fun encodeTenths(double: Double): Byte {
    // Truncates toward zero. Because 0.3 / 0.1 is just under 3, 0.3 encodes as 2. Results above
    // 255 wrap when cut to a byte.
    return (double / 0.1).toInt().toByte()
}

fun Container.ITICommand.encodeItiCommand(): Byte {
    // Wait sends its duration as a raw byte, so durations above 255 keep only their low 8 bits.
    return when (this) {
        Container.ITICommand.Abort -> (-1).toByte()
        Container.ITICommand.Start -> 4
        Container.ITICommand.Pause -> 3
        Container.ITICommand.Resume -> 1
        Container.ITICommand.Stop -> 2
        is Container.ITICommand.Wait -> duration.toByte()
    }
}

fun Container.RunningMode.encodeRunningMode(): Byte {
    return when (this) {
        Container.RunningMode.AVPLUS -> 0x2
        Container.RunningMode.STD -> 0x0
        Container.RunningMode.CA   -> 0x3
    }
}

/**
 * All bytes are read as one big-endian hex number and scaled by 0.01, so [0x01, 0x2C] is 300 and
 * gives 3.0. Four bytes with the top bit set exceed Int and throw NumberFormatException.
 */
fun ByteArray.decodeVoltage(): Double
    = joinBytes("").toInt(16) * 0.01

fun ByteArray.decodeTemperature(): Double {
    if (size != 2) {
        return 0.0
    }

    // Three exact patterns are matched first and mapped to fixed limits. Every other pair is
    // decoded from its bits.
    return when {
        contentEquals(byteArrayOf(0xE0.toByte(), 0x01.toByte())) -> {
            // this is negative temperature
            -128.00
        }

        contentEquals(byteArrayOf(0xE0.toByte(), 0x03.toByte())) -> {
            // this is negative temperature
            -128.00
        }

        contentEquals(byteArrayOf(0xDF.toByte(), 0xFF.toByte())) -> {
            // this is positive temperature
            127.94
        }

        else -> {
            decodeTemperatureBits()
        }
    }
}

// Bits 2..13 hold the temperature in steps of 1/16 degree.
fun ByteArray.decodeTemperatureBits(): Double {
    val maximumMask = "3ffc".toInt(16)
    // For example, [0x01, 0x90] is 400. 400 / 4 gives 100 steps, and 100 × 0.0625 gives 6.25.
    val temperature =  joinBytes("")
        .toInt(16)
        .and(maximumMask)
        .div(4.0)
        .times(0.0625)

    // The field is two's complement, so 0x3FFC gives 255.9375 - 256 = -0.0625.
    if (temperature > 127.99) {
        return temperature - 256.0
    }

    return temperature
}

fun encodeTemperature(temperature: Double): ByteArray {
    // Shifts the count of 1/16 steps into bits 2..13 and sets bits 0, 1, 14 and 15. For example,
    // 6.25 gives 100 steps, and 0x0190 OR 0xC003 gives 0xC193, sent big-endian. -0.0625 gives FF
    // FF, which decodes back to -0.0625.
    return shortToBytes(
        value = temperature
            .div(0.0625)
            .toInt()
            .shl(2)
            .or(0xC003)
            .toShort()
    )
}

fun decodeAtmosMode(byte: Byte): Container.AtmosMode? {
    return Container.AtmosMode.fromCode(byte)
}

fun decodeItiCommand(byte: Byte): Container.ITICommand {
    // The byte is compared as a signed Int. Any byte not listed becomes Wait with its unsigned
    // value, so 0x80 gives Wait(128).
    return when (byte.toInt()) {
        0x01 -> Container.ITICommand.Resume
        0x02 -> Container.ITICommand.Stop
        0x03 -> Container.ITICommand.Pause
        0x04 -> Container.ITICommand.Start
        0x55 -> Container.ITICommand.Abort
        else -> Container.ITICommand.Wait(byte.toUByte().toInt())
    }
}

fun decodeRunningMode(byte: Byte): Container.RunningMode {
    // Both 0x01 and 0x02 decode to AVPLUS, and any unknown byte falls back to STD.
    return when (byte.toUByte().toInt()) {
        0x01 -> Container.RunningMode.AVPLUS
        0x02 -> Container.RunningMode.AVPLUS
        0x03 -> Container.RunningMode.CA
        else -> Container.RunningMode.STD
    }
}

fun decodeTestStatus(byte: Byte): Container.TestStatus {
    // Any byte from 0x04 to 0xFF becomes IN_PROGRESS.
    return when (byte.toUByte().toInt()) {
        0x00 -> Container.TestStatus.NOT_APPLICABLE
        0x01 -> Container.TestStatus.PASSED
        0x02 -> Container.TestStatus.FAILED
        0x03 -> Container.TestStatus.RESERVED
        else -> Container.TestStatus.IN_PROGRESS
    }
}

fun decodeHumidity(byte: Byte): Container.Humidity {
    return when (byte) {
        // Only the low 8 bits of Off.value are compared. Every other byte becomes On with its
        // unsigned value.
        Container.Humidity.Off.value.toByte() -> Container.Humidity.Off
        else -> Container.Humidity.On(byte.toUByte().toInt())
    }
}

fun Container.Humidity.encodeHumidity(): Byte {
    return when (this) {
        // On keeps only the low 8 bits of its value, so values above 255 wrap.
        Container.Humidity.Off -> 0x00
        is Container.Humidity.On -> value.toByte()
    }
}
