package com.bradavex.starcool.bluetooth

/**
 * The two check bytes that close a telegram: a CRC-16 (polynomial 0x1021, initial value 0xFFFF,
 * no reflection) over the opcode and body, i.e. everything after the two sync bytes, high byte
 * first.
 */
object Checksum {
    fun calculate(body: ByteArray): ByteArray {
        var crc = 0xFFFF
        for (byte in body) {
            crc = crc xor (byte.toInt() and 0xFF shl 8)
            repeat(8) {
                crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1) and 0xFFFF
            }
        }
        return byteArrayOf((crc shr 8 and 0xFF).toByte(), (crc and 0xFF).toByte())
    }
}
