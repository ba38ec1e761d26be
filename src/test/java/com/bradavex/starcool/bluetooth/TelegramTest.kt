/*
 * Checks the telegram codec byte by byte with no modem involved: encoded commands are compared
 * against expected bytes, and hand-built replies against decoded responses. Replies come from
 * reply(), which fills in the two 0x16 bytes and the checksum. Each test then sets only the bytes
 * that matter to it.
 */
package com.bradavex.starcool.bluetooth

import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelegramTest {

    /**
     * The checksum covers bytes 2 to size-3 and goes in the last two bytes. For size 89, that is
     * bytes 2..86, written at 87 and 88.
     */
    private fun reply(size: Int, fill: (ByteArray) -> Unit): ByteArray {
        val bytes = ByteArray(size).also { it[0] = 0x16; it[1] = 0x16; fill(it) }
        Checksum.calculate(bytes.copyOfRange(2, size - 2)).copyInto(bytes, size - 2)
        return bytes
    }

    @Test
    fun repliesWithAWrongChecksumAreDropped() {
        val idle = Telegram.encode(Container.Command.Idle)
        // CRC-16 (0x1021, start 0xFFFF) of 76 60 11 11 11, after the sync bytes
        assertArrayEquals(Checksum.calculate(idle.copyOfRange(2, 7)), idle.copyOfRange(7, 9))
        val blockZero = reply(89) { r -> r[2] = 0xF6.toByte(); "MCIU1234567".toByteArray().copyInto(r, 7) }
        assertEquals("MCIU1234567", (Telegram.decode(blockZero) as Container.Response.BlockZeroRead).containerID)
        // Byte 88 is the last checksum byte, so bumping it leaves the payload intact. Null can
        // only come from the checksum no longer matching.
        blockZero[88] = (blockZero[88] + 1).toByte()
        assertNull(Telegram.decode(blockZero))
    }

    @Test
    fun alarmCodesAreTheLowTenBitsOfEachWord() {
        val values = reply(102) { r ->
            r[2] = 0x93.toByte()
            // 101 with flag bit 10 set, then 401 with the top bit set
            r[54] = 0x04; r[55] = 0x65
            r[56] = 0x81.toByte(); r[57] = 0x91.toByte()
            r[95] = 24; r[96] = 1; r[97] = 1
        }
        // 0x0465 is 1125, and 1125 & 0x3FF = 101. 0x8191 & 0x3FF = 0x191 = 401, so both high flag
        // bits are masked off.
        assertEquals(listOf(101, 401), (Telegram.decode(values) as Container.Response.TripSummary).alarmCodes)
    }

    @Test
    fun firmwareTelegramsCarryOpcodeAndFullOffset() {
        val prepare = Telegram.encode(Container.Command.ChangeMode(Container.DownloadStep.Prepare()))
        assertArrayEquals(byteArrayOf(0x37, 0x20, 0x00, -1, -1, -1, 0x01), prepare.copyOfRange(2, 9))
        val block = Telegram.encode(Container.Command.WriteBlock(ByteArray(10), 0x012380))
        // The offset 0x012380 goes low byte first (0x80, 0x23, 0x01), followed by the block length
        // 10.
        assertArrayEquals(byteArrayOf(0x37, 0x10, 0x80.toByte(), 0x23, 0x01, 10), block.copyOfRange(2, 8))
    }

    @Test
    fun setPointAckEchoesTheTemperature() {
        val request = Telegram.encode(Container.Command.SoftwareWrite(-18.5))
        // Turning the request into a reply changes only the type byte at index 2, then the
        // checksum is recomputed over the changed bytes.
        val echo = request.copyOf().also { it[2] = 0x92.toByte() }
        Checksum.calculate(echo.copyOfRange(2, echo.size - 2)).copyInto(echo, echo.size - 2)
        assertEquals(Container.Response.SoftwareWrite(true, -18.5), Telegram.decode(echo))
    }

    @Test
    fun itiStepPageStopsAtTheChecksumAndSkipsEmptyRows() {
        val page = reply(49) { r ->
            r[2] = 0xF7.toByte(); r[3] = 0x0B; r[4] = 3
            for (row in 0 until 10) {
                // Rows start at byte 5 and take four bytes each. Rows 0 to 2 carry codes 1001,
                // 1101 and 1201, and rows 3 to 9 have 0xFFFF as code. Bytes 45 and 46 stay zero
                // before the checksum at 47 and 48.
                val at = 5 + 4 * row
                if (row < 3) {
                    val code = 1000 + 100 * row + 1
                    r[at] = (code shr 8).toByte(); r[at + 1] = code.toByte(); r[at + 2] = 1; r[at + 3] = 0x7F
                } else {
                    r[at] = -1; r[at + 1] = -1
                }
            }
        }
        val steps = (Telegram.decode(page) as Container.Response.RetrieveITIStepStatus).stepStatuses
        assertEquals(listOf(1000, 1100, 1200), steps.map { it.stepNumber })
    }

    @Test
    fun datalogPeriodIsSentAsDates() {
        val from = Date(1_700_000_000_000L)
        val to = Date(1_700_600_000_000L)
        val prepare = Telegram.encode(Container.Command.PrepareLogData(Container.LogQuery.Period(from, to)))
        assertArrayEquals(from.encodeDateTime() + to.encodeDateTime(), prepare.copyOfRange(4, 14))
        assertTrue(prepare[4] > 0)
    }
}
