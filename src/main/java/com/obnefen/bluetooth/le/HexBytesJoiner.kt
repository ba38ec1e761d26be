/*
 * Formats a byte array as two-digit lowercase hex pairs joined by dashes, so bytes 0x0A and -1
 * give 0a-ff.
 */
package com.obnefen.bluetooth.le

private object HexBytesJoiner : (ByteArray) -> String {
    override operator fun invoke(bytes: ByteArray) =
        bytes.joinToString("-", transform = HexByteFormatter)

    private object HexByteFormatter : (Byte) -> CharSequence {
        override operator fun invoke(byte: Byte) = "%02x".format(byte)
    }
}
