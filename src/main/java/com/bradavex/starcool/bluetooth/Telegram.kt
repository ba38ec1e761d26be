/*
 * Translates between Container commands and responses and the byte frames exchanged with the
 * device. Binary frames are the two SYNC bytes, a body that starts with an Opcode, and a two-byte
 * checksum over the body only. Text commands start with "##AT" and have no framing or checksum. On
 * the way in, decode reads text replies starting with "##" straight away. It picks binary replies
 * by the reply code at index 2, with a sub-code at index 3 for shared codes, and checks each one's
 * exact length. It builds the response first and runs verifyChecksum last, so a frame that parses
 * but fails the checksum still gives null.
 */
package com.bradavex.starcool.bluetooth

import android.annotation.SuppressLint
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.experimental.and
import kotlin.math.min
import timber.log.Timber

object Telegram {

    /**
     * Each command code is paired with the reply code the device answers with; in every entry the
     * reply code is the command code with bit 0x80 set, for example 0x11 to 0x91.
     */
    enum class Opcode(val code: Byte, val replyCode: Byte) {
        Echo(0x00, 0x80.toByte()),
        ReadHardware(0x01, 0x81.toByte()),
        ReadSoftware(0x11, 0x91.toByte()),
        EquipmentLiveValuesRead(0x45, 0xC5.toByte()),
        ReadValues(0x13, 0x93.toByte()),
        RetrieveACTStatus(0x77, 0xF7.toByte()),
        /**
         * Log, RetrieveACTStatus, RetrieveITIStatus and RetrieveITIStepStatus share 0x77/0xF7, and
         * ChangeSystemSetup and ChangeSetExt share 0x15/0x95, so a reply code alone cannot tell
         * them apart.
         */
        Log(0x77, 0xF7.toByte()),
        ChangeSystemSetup(0x15, 0x95.toByte()),
        Firmware(0x37, 0xB7.toByte()),
        BlockZero(0x76, 0xF6.toByte()),
        ChangeSetExt(0x15, 0x95.toByte()),
        SoftwareWrite(0x12, 0x92.toByte()),
        ChangeSet(0x05, 0x85.toByte()),
        RetrieveITIStatus(0x77, 0xF7.toByte()),
        RetrieveITIStepStatus(0x77, 0xF7.toByte()),
        StartAutomaticPTI(0x75, 0xF5.toByte());

        companion object {
            /**
             * find returns the first entry in declaration order, so 0xF7 always maps to
             * RetrieveACTStatus and 0x95 to ChangeSystemSetup; decode handles this by grouping
             * those opcodes in a single branch.
             */
            fun fromReplyCode(replyCode: Byte): Opcode? = values().find { it.replyCode == replyCode }
        }
    }

    /**
     * Returns true without checking when byte 2 is not a known reply code or the frame starts with
     * "##". Otherwise it compares the checksum of bytes 2 up to the last two against those last
     * two bytes. Frames shorter than three bytes are rejected.
     */
    fun verifyChecksum(array: ByteArray, swapChecksum: Boolean = false): Boolean {
        if (array.size < 3) return false
        val header = array.sliceArray(0..1)
        // Text replies and unknown telegrams carry no checksum
        if (Opcode.fromReplyCode(array[2]) == null || header.contentEquals(HEADER)) return true

        // Skips the first two bytes, where SYNC sits, and the trailing checksum, so the span
        // matches the body that encode feeds to Checksum.calculate.
        val payload = array.sliceArray(2..<array.size - 2)
        val checksum = array.sliceArray(array.size - 2..<array.size)
        val payloadChecksum = Checksum.calculate(payload)

        // With swapChecksum the two checksum bytes are accepted in either order, e.g. a computed
        // 12 34 matches a received 34 12.
        return if (swapChecksum) {
            payloadChecksum.contentEquals(checksum) || payloadChecksum.contentEquals(checksum.reversedArray())
        } else {
            payloadChecksum.contentEquals(checksum)
        }
    }

    /**
     * Builds the frame for one command. Most branches return SYNC + body +
     * Checksum.calculate(body), with the checksum over the body only. SetBaudRate, Cancel and Poll
     * return plain "##AT..." text instead. Several commands reuse opcodes whose names differ from
     * the command, so the body bytes, not the command name, decide what the device sees.
     */
    @SuppressLint("SimpleDateFormat")
    fun encode(command: Container.Command): ByteArray {
        return when (command) {
            Container.Command.Abort -> {
                val body = byteArrayOf(Opcode.ReadSoftware.code, 0x00, 0x00, 0x00, 0x00)
                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.ChangeSetExt -> {
                // Mode byte written at the end of the body: STD 0x01, AVPLUS 0x05, and CA 0x07, or
                // 0x08 when a cold treatment is given.
                val mode = when (command.runningMode) {
                    Container.RunningMode.STD -> 0x01
                    Container.RunningMode.AVPLUS -> 0x05
                    Container.RunningMode.CA -> if (command.coldTreatment != null) 0x08 else 0x07
                }

                // Every cold-treatment field falls back to two zero bytes when coldTreatment or
                // the field is null, so the body length never changes.
                val cooldown = command.coldTreatment?.duration?.toShort()?.let { shortToBytes(it) } ?: byteArrayOf(0x00, 0x00)
                val treatmentLimit = command.coldTreatment?.treatmentLimit?.let { encodeTemperature(it) } ?: byteArrayOf(0x00, 0x00)
                val treatmentSetpoint = command.coldTreatment?.treatmentSetpoint?.let { encodeTemperature(it) } ?: byteArrayOf(0x00, 0x00)
                val newSetpoint = command.coldTreatment?.newSetPoint?.let { encodeTemperature(it) } ?: byteArrayOf(0x00, 0x00)
                val treatment = if (command.coldTreatment != null) 1 else 0

                // Layout: opcode, sub-code 0x01, O2 and CO2 tenths (0x00 when null), encoded
                // running mode, treatment flag 1 or 0, eight bytes of treatment values, 36 zero
                // bytes, then the mode byte.
                val body = byteArrayOf(
                    Opcode.ChangeSetExt.code,
                    0x01,
                    command.o2?.let { encodeTenths(it) } ?: 0x00,
                    command.co2?.let { encodeTenths(it) } ?: 0x00,
                    command.runningMode.encodeRunningMode(),
                    treatment.toByte(),
                    cooldown[0],
                    cooldown[1],
                    treatmentLimit[0],
                    treatmentLimit[1],
                    treatmentSetpoint[0],
                    treatmentSetpoint[1],
                    newSetpoint[0],
                    newSetpoint[1],
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    0x00,
                    0x00,
                    0x00, // Dummy
                    0x00, // Dummy
                    mode.toByte()
                )

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.SetBaudRate -> {
                "##AT+BAUD${command.rate.rate}".toByteArray()
            }

            is Container.Command.SoftwareWrite -> {
                val temperature = encodeTemperature(command.temperature)

                // Body is opcode, two temperature bytes, 13 zero bytes, 0x01, 0x00. With SYNC in
                // front, the 0x01 lands at frame index 18 and the temperature at 3..4, the same
                // positions decode reads for the SoftwareWrite reply.
                val body = byteArrayOf(
                    Opcode.SoftwareWrite.code,
                    temperature[0],
                    temperature[1],
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x01,
                    0x00,
                )

                SYNC + body + Checksum.calculate(body)
            }

            Container.Command.Start -> {
                // Sub-code 0x01 of EquipmentLiveValuesRead; decode maps a reply carrying sub-code
                // 0x01 to EquipmentRead.
                val body = byteArrayOf(
                    Opcode.EquipmentLiveValuesRead.code,
                    0x01,
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0xFF.toByte(),
                )

                SYNC + body + Checksum.calculate(body)
            }

            Container.Command.Clear -> {
                // Sub-code 0x02 of EquipmentLiveValuesRead; a reply with sub-code 0x02 decodes to
                // LiveValuesRead.
                val body = byteArrayOf(
                    Opcode.EquipmentLiveValuesRead.code,
                    0x02,
                    0xFF.toByte(),
                    0xFF.toByte(),
                    0xFF.toByte(),
                )

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.Cancel -> {
                "##AT+PROGRAM".toByteArray()
            }

            Container.Command.Stop -> {
                // Stop sends the ReadHardware opcode with four zero bytes, and Abort and Reset
                // likewise send ReadSoftware and ReadValues; their replies decode to HardwareRead,
                // FirmwareVersion and TripSummary respectively.
                val body = byteArrayOf(Opcode.ReadHardware.code, 0x00, 0x00, 0x00, 0x00)
                SYNC + body + Checksum.calculate(body)
            }

            Container.Command.Idle -> {
                val body = byteArrayOf(Opcode.BlockZero.code, 0x60, 0x11, 0x11, 0x11)
                SYNC + body + Checksum.calculate(body)
            }

            Container.Command.Reset -> {
                val body = byteArrayOf(Opcode.ReadValues.code, 0x00, 0x00, 0x00, 0x00)
                SYNC + body + Checksum.calculate(body)
            }

            Container.Command.Read -> {
                // Sub-code 0x04 under 0x77; the reply with sub-code 0x04 decodes to
                // RetrieveITIStatus.
                val body = byteArrayOf(Opcode.RetrieveITIStatus.code, 0x04)
                SYNC + body + Checksum.calculate(body)
            }

            Container.Command.Ping -> {
                // Sub-code 0x05 under 0x77; the reply with sub-code 0x05 decodes to
                // RetrieveACTStatus.
                val body = byteArrayOf(Opcode.RetrieveACTStatus.code, 0x05)
                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.Poll -> {
                "##AT+VERSION".toByteArray()
            }

            is Container.Command.RetrieveITIStepStatusFirst -> {
                // toByte keeps only the low eight bits of offset, so 300 is sent as 44. The second
                // variant differs only by sub-code 0x0C.
                val body = byteArrayOf(Opcode.RetrieveITIStepStatus.code, 0x0B, command.offset.toByte())
                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.RetrieveITIStepStatusSecond -> {
                val body = byteArrayOf(Opcode.RetrieveITIStepStatus.code, 0x0C, command.offset.toByte())
                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.WriteBlock -> {
                // Keeps the first three bytes of the little-endian form, the low 24 bits: offset
                // 0x012345 goes out as 45 23 01, matching the three-byte address decode reads from
                // FlashLoad.
                val offset = intToBytes(command.offset, ByteOrder.LITTLE_ENDIAN).take(3)
                // The size byte records how many bytes of the block are real: a 10-byte block
                // gives 10, a longer one is capped at BLOCK_SIZE.
                val size = min(command.block.size, Container.Command.WriteBlock.BLOCK_SIZE).toByte()
                // The block is cut and resized to BLOCK_SIZE, so every WriteBlock frame has the
                // same length whatever the input size.
                val block = command.block.takeBytes(Container.Command.WriteBlock.BLOCK_SIZE).resizeBytes(Container.Command.WriteBlock.BLOCK_SIZE)

                val body = byteArrayOf(
                    Opcode.Firmware.code,
                    0x10,
                ) + offset + size + block

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.ChangeSystemSetup -> {
                // 42 bytes of 0xFF sit between the fixed prefix and the four LCD bytes.
                val setTimes = 0xFF.toByte().repeatByte(42)
                // Only the last of the four bytes varies: 0x01 when the requested rate is
                // BaudRate.High, otherwise 0x00.
                val setLcd = byteArrayOf(
                    0x00,
                    0x00,
                    0x00,
                    if (command.rate == Container.BaudRate.High) 0x01 else 0x00,
                )

                val body = byteArrayOf(Opcode.ChangeSystemSetup.code, 0x02, 0x00, 0x00, 0x00) + setTimes + setLcd

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.ChangeMode -> {
                // Both shapes are five bytes: the step code then four zero bytes, or the step code
                // then byteCount in little-endian order.
                val header = when (val step = command.mode) {
                    is Container.DownloadStep.Complete, is Container.DownloadStep.Prepare -> byteArrayOf(step.code, 0x00, 0x00, 0x00, 0x00)
                    is Container.DownloadStep.Download -> byteArrayOf(step.code) + intToBytes(step.byteCount, ByteOrder.LITTLE_ENDIAN)
                }

                // Sub-code 0x20 of Firmware; the device's reply with sub-code 0x20 decodes to
                // ChangeMode.
                val body = byteArrayOf(Opcode.Firmware.code, 0x20, 0x00, 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()) + header + 0x00.toByte().repeatByte(11)

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.WriteBytes -> {
                // The payload is cut and resized to exactly 64 bytes after the Echo opcode. The
                // Echo reply decode accepts is 69 bytes: 2 SYNC, 1 reply code, 64 data and 2
                // checksum.
                val body = byteArrayOf(Opcode.Echo.code) + command.bytes.takeBytes(64).resizeBytes(64)

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.PrepareLogData -> {
                // A Period sends from and to as five-byte date-times back to back; All sends
                // eleven zero bytes.
                val range: ByteArray = when (val query = command.query) {
                    is Container.LogQuery.Period -> {
                        // Date as five bytes: year - 2000, month, day, hour, minute
                        val formatter = { date: Date -> date.encodeDateTime().toList() }

                        byteArrayOf() + formatter(query.from) + formatter(query.to)
                    }

                    Container.LogQuery.All -> byteArrayOf() + 0x00.toByte().repeatByte(11)
                }

                // Sub-code 0x01 under the Log opcode, followed by 20 zero bytes; its reply decodes
                // to PrepareLogData with the block count.
                val messageBody = byteArrayOf(Opcode.Log.code, 0x01) + range + 0x00.toByte().repeatByte(20)
                val messageChecksum = Checksum.calculate(messageBody)

                SYNC + messageBody + messageChecksum
            }

            is Container.Command.RetrieveLogData -> {
                // Sub-code 0x02 with one item code; the matching 124-byte reply decodes to
                // BlockRead.
                val body = byteArrayOf(Opcode.Log.code, 0x02, command.item.code)

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.StartITI -> {
                // The encoded ITI command sits at body index 2, which is frame index 4 after SYNC,
                // the byte decode reads for the StartITI reply.
                val body = byteArrayOf(Opcode.StartAutomaticPTI.code, 0x00, command.itiCommand.encodeItiCommand(), 0x00, 0x00)

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.ExtendedUsda -> {
                // Sub-code 0x4F, then 0xFF and supplyMax, then the four USDA values appended in
                // order; decode reads a 22-byte 0x4F reply as four two-byte USDA values.
                val body = byteArrayOf(Opcode.Log.code, 0x4F, 0xFF.toByte(), command.supplyMax) + command.usda1 + command.usda2 + command.usda3 + command.usda4

                SYNC + body + Checksum.calculate(body)
            }

            is Container.Command.ChangeSet -> {
                // Opcode, 19 zero bytes, humidity, 0x20. In the framed telegram humidity is at
                // index 22 and 0x20 at 23, where decode reads the humidity setting and the
                // acknowledge byte.
                val body = byteArrayOf(
                    Opcode.ChangeSet.code,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    0x00,
                    command.humidity.encodeHumidity(),
                    0x20
                )

                SYNC + body + Checksum.calculate(body)
            }
        }
    }

    /**
     * Returns null for anything it cannot read: too short, an unknown key or reply code, a wrong
     * length, an unknown sub-code, or a failed checksum. Text replies starting with "##" return
     * before any checksum check.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun decode(array: ByteArray): Container.Response? {
        if (array.size < 4) return null

        val isInitialResponse = (array.sliceArray(0..1).contentEquals(HEADER))

        if (isInitialResponse) {
            // Text replies have the form key=value; "##+VERSION=1.2 x" gives key "##+VERSION" and
            // value "1.2 x".
            val rawResponses = String(array).split("=")
            val key = rawResponses.getOrNull(0) ?: return null
            val rawValue = rawResponses.getOrNull(1) ?: return null

            return when (key) {
                "##+BAUD" -> rawValue.takeIf {
                    it.startsWith("", ignoreCase = true)
                }?.split(" ")?.getOrNull(0)?.toIntOrNull()?.let {
                    // This return leaves decode itself, so a baud rate not known to
                    // BaudRate.fromRate makes the whole call return null.
                    Container.Response.SetBaudRate(Container.BaudRate.fromRate(it) ?: return null)
                }

                "##+VERSION" -> rawValue.split(" ").getOrNull(0)?.let {
                    Container.Response.ReadDongleVersion(it)
                }

                else -> null
            }
        }

        // The reply code at index 2 picks the branch. Each branch either yields a response or
        // returns null from decode directly. A branch that yields a response still passes through
        // the checksum check at the end.
        val response = when (Opcode.fromReplyCode(array[2]) ?: return null) {
            Opcode.Echo -> if (array.size == 69) {
                Container.Response.RawRead(array.sliceArray(3..66))
            } else {
                return null
            }

            // A 46-byte reply carries the serial number as the 16 bytes at 27..42, turned into a
            // String with the platform default charset.
            Opcode.ReadHardware -> if (array.size == 46) {
                val serialNumber = String(array.sliceArray(27..42))
                Container.Response.HardwareRead(serialNumber)
            } else return null

            // Fixed offsets in the 78-byte reply: major at 3, minor at 4, version 68..71, revision
            // 73..74.
            Opcode.ReadSoftware -> if (array.size == 78) {
                val major = array[3]
                val minor = array[4]

                val version = array.sliceArray(68..71)
                val revision = array.sliceArray(73..74)

                Container.Response.FirmwareVersion(
                    revision = revision,
                    version = version,
                    major = major,
                    minor = minor
                )
            } else return null

            Opcode.EquipmentLiveValuesRead -> if (array.size == 55) {
                // The sub-code at index 3 echoes the one sent by Start (0x01) or Clear (0x02).
                when (array[3].toInt()) {
                    0x01 -> {
                        // An atmosphere mode byte decodeAtmosMode cannot map makes decode return
                        // null instead of giving a partial response.
                        val atmosMode = decodeAtmosMode(array[41]) ?: return null
                        Container.Response.EquipmentRead(atmosMode.getRunningModes(), atmosMode.getITIRunningModes())
                    }

                    0x02 -> {
                        val value = array.sliceArray(4..5).decodeTemperature()
                        Container.Response.LiveValuesRead(value)
                    }
                    else -> null
                }
            } else return null

            // Fixed offsets in the 102-byte reply: temperatures at 3..4 and 7..8, four USDA values
            // at 15..22, humidity at 24 and 25, O2 and CO2 set and actual values at 37..40,
            // running mode at 41.
            Opcode.ReadValues -> if (array.size == 102) {
                Timber.d("Dynamic values bytes : $array")
                val temperature = array.sliceArray(3..4).decodeTemperature()
                val returnTemperature = array.sliceArray(7..8).decodeTemperature()
                val usda1 = array.sliceArray(15..16)
                val usda2 = array.sliceArray(17..18)
                val usda3 = array.sliceArray(19..20)
                val usda4 = array.sliceArray(21..22)
                val relativeHumidity = decodeHumidity(array[24])
                val actualHumidity = decodeMeasurement(array[25])
                val o2 = decodeTenths(array[37])
                val actO2 = decodeTenths(array[38])
                val co2 = decodeTenths(array[39])
                val actCO2 = decodeTenths(array[40])

                Timber.d("O2 byte : ${array[37].toInt()}")
                Timber.d("Actual O2 byte : ${array[38].toInt()}")
                Timber.d("CO2 byte : ${array[39].toInt()}")
                Timber.d("Actual CO2 byte : ${array[40].toInt()}")
                val runningMode = decodeRunningMode(array[41])

                // Bytes 54..93 hold 20 two-byte alarm slots; zero slots are dropped, so the list
                // holds only the alarms that are set.
                val alarmCodes =
                    array.sliceArray(54..93).toList().chunked(2)
                        .map { ByteBuffer.wrap(it.toByteArray()).readAlarmCode() }
                        .filter { it != 0x0000 }

                // Five bytes, year - 2000, month, day, hour and minute, the same layout
                // PrepareLogData sends.
                val date = array.sliceArray(95..99).decodeDateTime()
                Container.Response.TripSummary(
                    latestTrip = date,
                    alarmCodes = alarmCodes,
                    usda1 = usda1,
                    usda2 = usda2,
                    usda3 = usda3,
                    usda4 = usda4,
                    temperature = temperature,
                    returnTemperature = returnTemperature,
                    relativeHumidity = relativeHumidity,
                    actualHumidity = actualHumidity,
                    oxygen = o2,
                    actualOxygen = actO2,
                    co2 = co2,
                    actualCo2 = actCO2,
                    runningMode = runningMode
                )
            } else return null

            // An 89-byte reply carries an 11-byte serial number at 7..17.
            Opcode.BlockZero -> if (array.size == 89) {
                val serialNumber = String(array.sliceArray(7..17))
                Container.Response.BlockZeroRead(serialNumber)
            } else return null

            // Firmware replies are told apart by sub-code: 0x20 answers ChangeMode and 0x10
            // answers WriteBlock.
            Opcode.Firmware -> when (array[3].toInt()) {
                0x20 -> if (array.size == 75) {
                    val state = Container.State.fromCodes(array[8], array[9]) ?: return null
                    Container.Response.ChangeMode(state)
                } else return null

                // A 9-byte frame: SYNC, reply code, sub-code, three address bytes at 4..6, two
                // checksum bytes. Address bytes 00 10 02 decode to 0x021000.
                0x10 -> if (array.size == 9) {
                    // Three-byte little-endian address, padded to a full int
                    val loadAddress = ByteBuffer.wrap(array.sliceArray(4..6) + byteArrayOf(0x00)).order(ByteOrder.LITTLE_ENDIAN).int
                    Container.Response.FlashLoad(loadAddress)
                } else return null
                else -> null
            }

            // Both opcodes share reply code 0x95, so one branch serves both and the sub-code at
            // index 3 separates them.
            Opcode.ChangeSystemSetup, Opcode.ChangeSetExt -> if (array.size == 55) {
                when (array[3].toInt()) {
                    0x01 -> {
                        val mode = array[42]
                        val coolDown = decodeTenths(array[4])
                        val defrost = decodeTenths(array[5])
                        val programMode = decodeRunningMode(array[6])

                        val comparison = when (programMode) {
                            Container.RunningMode.STD -> 0x01
                            Container.RunningMode.AVPLUS -> 0x05
                            Container.RunningMode.CA -> 0x07
                        }

                        // True when all bits of the mode code for the returned program mode are
                        // set in byte 42: with AVPLUS (0x05), a byte of 0x05 gives true and 0x01
                        // gives false.
                        Container.Response.ChangeSetExt((mode and comparison.toByte()) == comparison.toByte())
                    }

                    0x02 -> Container.Response.Ack
                    else -> null
                }
            } else return null

            Opcode.ChangeSet -> {
                // The acknowledge is 0x20 at index 23, next to the humidity at 22, mirroring the
                // ChangeSet request layout.
                val ackCode = array[23]
                val humiditySetting = decodeHumidity(array[22])

                Container.Response.ChangeSet(ackCode == 0x20.toByte(), humiditySetting)
            }

            Opcode.SoftwareWrite -> {
                // The request's 0x01 marker comes back at index 18 as the acknowledge, with the
                // set point echoed at 3..4.
                val ackCode = array[18]
                val setPoint = array.sliceArray(3..4).decodeTemperature()

                Container.Response.SoftwareWrite(ackCode == 0x01.toByte(), setPoint)
            }

            // These share one reply code, so the sub-code in byte 3 tells them apart
            Opcode.RetrieveACTStatus, Opcode.Log, Opcode.RetrieveITIStatus, Opcode.RetrieveITIStepStatus -> when (array[3].toInt()) {
                // Offset and length are read big-endian and masked to 0..65535, so bytes FF FE
                // give 65534. When the flag byte at 4 is 0, length is reported as -1. A flag of 2
                // marks the last block. The 112 data bytes are at 10..121.
                0x02 -> if (array.size == 124) {
                    val last = array[4]
                    val offset = ByteBuffer.wrap(array.sliceArray(5..6)).short
                    val length = ByteBuffer.wrap(array.sliceArray(7..8)).short
                    val isLast = last.toInt() == 2
                    val logData = array.sliceArray(10..121)

                    Container.Response.BlockRead(offset.toInt().and(0xFFFF), if (last.toInt() == 0) -1 else length.toInt().and(0xFFFF), logData, isLast)
                } else return null

                0x01 -> if (array.size == 49) {
                    // The block count at 6..7 is masked to unsigned, so it stays non-negative even
                    // above 32767.
                    val blockCount = ByteBuffer.wrap(array.sliceArray(6..7)).short
                    Container.Response.PrepareLogData(blockCount.toInt().and(0xFFFF))
                } else return null

                0x05 -> {
                    // The duration is the joined text of bytes 4 and 5 parsed as base 16, followed
                    // by three two-byte temperatures.
                    val duration = array.sliceArray(4..5).joinBytes("").toInt(16)
                    val treatmentLimit = array.sliceArray(6..7).decodeTemperature()
                    val temperatureSetPoint = array.sliceArray(8..9).decodeTemperature()
                    val newTemperatureSetPoint = array.sliceArray(10..11).decodeTemperature()
                    Container.Response.RetrieveACTStatus(duration, treatmentLimit, temperatureSetPoint, newTemperatureSetPoint)
                }

                0x4F -> if (array.size == 22) {
                    Container.Response.Usda(
                        usda1 = array.sliceArray(4..5),
                        usda2 = array.sliceArray(6..7),
                        usda3 = array.sliceArray(8..9),
                        usda4 = array.sliceArray(10..11),
                    )
                } else return null

                // Five test statuses sit in the consecutive bytes 7..11.
                0x04 -> if (array.size == 49) {
                    Container.Response.RetrieveITIStatus(
                        decodeTestStatus(array[7]),
                        decodeTestStatus(array[8]),
                        decodeTestStatus(array[9]),
                        decodeTestStatus(array[10]),
                        decodeTestStatus(array[11])
                    )
                } else return null

                0x0B, 0x0C -> if (array.size == 49) {
                    // The offset byte sent in RetrieveITIStepStatusFirst or Second is echoed here
                    // and passed on with the steps.
                    val offset: Int = array[4].toInt()
                    val steps = buildList {
                        // Ten four-byte records start at 5, 9, ..., 41. Each holds a two-byte time
                        // code, a status byte and an alarm byte. A time code of 0xFFFF marks an
                        // empty record and is skipped.
                        for (i in 5..(49 - 8) step 4) {
                            val timeCode = array.sliceArray(i..i + 1).joinBytes("").toInt(16)
                            // Integer division rounds the time down to a multiple of 100: 1234
                            // becomes 1200.
                            val actualTime = (timeCode / 100) * 100
                            val result = decodeTestStatus(array[i + 2])
                            if (timeCode != 0xFFFF) {
                                val alarmOffset = array[i + 3].toInt()
                                // An alarm byte above 100 means no alarm; otherwise the number is
                                // the byte plus 800, so 5 becomes 805.
                                val alarmNumber = if (alarmOffset > 100) null else alarmOffset + 800

                                add(Container.ITIStepStatus(actualTime, result, alarmNumber))
                            }
                        }
                    }

                    Container.Response.RetrieveITIStepStatus(steps, offset)
                } else return null

                else -> null
            }

            Opcode.StartAutomaticPTI -> {
                val result = decodeItiCommand(array[4])
                Container.Response.StartITI(result)
            }
        }

        // Runs only after the response is built, so a well-formed frame with a bad checksum still
        // yields null. A FlashLoad reply accepts its checksum in either byte order.
        val isChecksumCorrect = verifyChecksum(array, swapChecksum = response is Container.Response.FlashLoad)

        return if (isChecksumCorrect) response else null
    }

    /**
     * Prefix of text replies; any frame starting with these bytes is parsed as key=value text and
     * skips the checksum.
     */
    private val HEADER = "##".toByteArray()
    /**
     * Two-byte prefix of every binary command frame; it sits before the checksummed body, so
     * verifyChecksum skips the first two bytes of replies.
     */
    private val SYNC = byteArrayOf(0x16, 0x16)
}
