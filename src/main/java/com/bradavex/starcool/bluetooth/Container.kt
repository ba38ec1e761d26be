/*
 * Defines the vocabulary for talking to a container controller: the commands that can be sent, the
 * responses that can come back, and the status snapshots built from them. Enums and sealed classes
 * map protocol bytes to named values. Each lookup helper returns null when no constant matches
 * rather than throwing. Command carries a default timeout that only PrepareLogData raises, and
 * classes that hold ByteArray fields are plain classes, so two of their instances are equal only
 * when they are the same object.
 */
package com.bradavex.starcool.bluetooth

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Declares no members of its own and serves only to group the nested types under one name.
 */
interface Container {
    sealed interface LogQuery {
        object All : LogQuery
        data class Period(val from: Date, val to: Date) : LogQuery
    }

    /**
     * Holds fields that are spread across several responses in one place: TripSummary,
     * LiveValuesRead, EquipmentRead, BlockZeroRead, HardwareRead, FirmwareVersion and the ITI
     * ones. relativeHumidity is an Int here while TripSummary carries a Humidity, whose value
     * gives 0 for Off.
     */
    class DeviceStatus(
        val id: String,
        val alarmCodes: List<Int>,
        val tripStart: Date,
        val softwareVersion: ByteArray,
        val flags: Byte,
        val serialNumber: String,
        val softwareRevision: ByteArray,
        val usda1: ByteArray,
        val usda2: ByteArray,
        val usda3: ByteArray,
        val usda4: ByteArray,
        val temperature: Double,
        val supplyTemperature: Double,
        val returnTemperature: Double,
        val relativeHumidity: Int,
        val actualHumidity: Int,
        val humidityActive: Boolean,
        val oxygen: Double,
        val actualOxygen: Double,
        val co2: Double,
        val actualCo2: Double,
        val runningMode: RunningMode,
        val availableRunningModes: List<RunningMode>,
        val enabledITIRunningModes: List<ITIRunningMode>,
        val coldTreatment: ColdTreatment,
        val itiStatus: ITIStatus,
    )

    /**
     * fromRate scans the constants in order and returns null for an unknown rate. For example,
     * fromRate(8) gives High and fromRate(9) gives null.
     */
    enum class BaudRate(val rate: Int) {
        Low(5), High(8);

        companion object {
            fun fromRate(rate: Int) = BaudRate.values().find { it.rate == rate }
        }
    }

    /**
     * A state is identified by the pair of code and status. Since Byte is signed, 0xFF.toByte() is
     * -1, so callers must compare raw signed bytes. For example, fromCodes(0x03, 0xFF.toByte())
     * gives DownloadFailedValidation, while fromCodes(0x02, 0x00) gives null because Ready exists
     * only with status 0xFF.
     */
    enum class State(val code: Byte, val status: Byte) {
        ControllerReadyToFlash(0x01, 0x00),
        ControllerBusy(0x01, 0x01),
        ControllerCanDownloadDelayed(0x01, 0x02),
        ControllerCannotDownloadNorFlash(0x01, 0xFF.toByte()),
        Ready(0x02, 0xFF.toByte()),
        DownloadComplete(0x03, 0x00),
        DownloadCompleteDelayed(0x03, 0x01),
        DownloadFailedValidation(0x03, 0xFF.toByte());

        companion object {
            fun fromCodes(code: Byte, status: Byte) =
                values().firstOrNull { it.code == code && it.status == status }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class ITIRunningMode(val value: String) {
        STD("STD"),
        RH("RH"),
        CA("CA"),
        CR("CR"),
    }

    /**
     * Under Moshi's enum handling AVPLUS is written as "AVPLUS", not as the value "AV+".
     */
    @JsonClass(generateAdapter = false)
    enum class RunningMode(val value: String) {
        AVPLUS("AV+"),
        CA("CA"),
        STD("STD"),
    }

    /**
     * Its codes 1 to 3 give the prompt choice that RetrieveLogData carries.
     */
    enum class PromptAction(val code: Byte) {
        Next(1),
        Repeat(2),
        Cancel(3),
    }

    /**
     * Being sealed, a when over Response can be exhaustive, so adding a subtype forces every such
     * when to handle it.
     */
    sealed interface Response {
        object Ack : Response

        class Usda(
            val usda1: ByteArray,
            val usda2: ByteArray,
            val usda3: ByteArray,
            val usda4: ByteArray,
        ) : Response

        class RawRead(
            val bytes: ByteArray,
        ) : Response

        /**
         * offset is the only data this reply carries.
         */
        data class FlashLoad(val offset: Int) : Response

        class TripSummary(
            val latestTrip: Date,
            val alarmCodes: List<Int>,
            val usda1: ByteArray,
            val usda2: ByteArray,
            val usda3: ByteArray,
            val usda4: ByteArray,
            val temperature: Double,
            val returnTemperature: Double,
            val relativeHumidity: Humidity,
            val actualHumidity: Double,
            val oxygen: Double,
            val actualOxygen: Double,
            val co2: Double,
            val actualCo2: Double,
            val runningMode: RunningMode,
        ) : Response

        data class LiveValuesRead(val supplyTemp: Double) : Response

        data class EquipmentRead(
            val availableRunningModes: List<RunningMode>,
            val enabledITIRunningModes: List<ITIRunningMode>
        ) : Response

        data class BlockZeroRead(val containerID: String) : Response

        data class HardwareRead(val serialNumber: String) : Response

        data class ReadDongleVersion(val version: String) : Response

        data class ChangeMode(val mode: State) : Response

        data class ChangeSet(
            val isDataSet: Boolean,
            val humidity: Humidity
        ) : Response

        data class ChangeSetExt(val isAllSetPointsSet: Boolean) : Response

        /**
         * blockCount is how many blocks the log query produced.
         */
        data class PrepareLogData(val blockCount: Int) : Response

        /**
         * complete marks the final block. offset and length describe where data belongs, and
         * nothing here checks them against data.size.
         */
        class BlockRead(
            val offset: Int,
            val length: Int,
            val data: ByteArray,
            val complete: Boolean,
        ) : Response

        data class SetBaudRate(val rate: BaudRate) : Response

        class FirmwareVersion(
            val revision: ByteArray,
            val version: ByteArray,
            val major: Byte,
            val minor: Byte,
        ) : Response

        data class SoftwareWrite(
            val isDataSet: Boolean,
            val temperature: Double
        ) : Response

        data class RetrieveACTStatus(
            val duration: Int,
            val treatmentLimit: Double,
            val temperatureSetPoint: Double,
            val newTemperatureSetPoint: Double
        ) : Response

        data class RetrieveITIStatus(
            val overallStatus: TestStatus,
            val stdStatus: TestStatus,
            val rhStatus: TestStatus,
            val caStatus: TestStatus,
            val crStatus: TestStatus
        ) : Response

        data class RetrieveITIStepStatus(
            val stepStatuses: List<ITIStepStatus>,
            val stepsNumber: Int
        ) : Response

        data class StartITI(val itiCommand: ITICommand) : Response
    }

    /**
     * Every command waits 2000 unless it overrides timeout. The base constructor never reads
     * timeout, so an override's backing field is set before anything uses it.
     */
    sealed class Command {
        open val timeout: Long = 2000

        object Ping : Command()

        object Read : Command()

        object Reset : Command()

        object Abort : Command()

        /**
         * Defaults to an empty array, so a bare WriteBytes() carries no payload.
         */
        class WriteBytes(val bytes: ByteArray = ByteArray(0)) : Command()

        /**
         * BLOCK_SIZE is only a constant here, and block's length is not checked against it.
         */
        class WriteBlock(val block: ByteArray, val offset: Int) : Command() {
            companion object {
                const val BLOCK_SIZE = 128
            }
        }

        object Stop : Command()

        data class PrepareLogData(val query: LogQuery) : Command() {
            /**
             * Sixty thousand is thirty times the default, giving this command longer to complete.
             */
            override val timeout: Long = 60_000
        }

        data class RetrieveLogData(
            val item: PromptAction
        ) : Command()

        object Cancel : Command()

        object Poll : Command()

        object Start : Command()

        data class SoftwareWrite(val temperature: Double) : Command()

        data class StartITI(val itiCommand: ITICommand) : Command()

        data class RetrieveITIStepStatusFirst(val offset: Int) : Command()

        data class RetrieveITIStepStatusSecond(val offset: Int) : Command()

        object Idle : Command()

        data class ChangeMode(val mode: DownloadStep) : Command()

        data class ChangeSet(val humidity: Humidity) : Command()

        /**
         * o2 and coldTreatment default to null, but co2 has no default, so callers must pass it
         * even when it is null.
         */
        data class ChangeSetExt(
            val o2: Double? = null,
            val co2: Double?,
            val runningMode: RunningMode,
            val coldTreatment: ColdTreatment? = null
        ) : Command()

        data class ChangeSystemSetup(val rate: BaudRate) : Command()

        object Clear : Command()

        class ExtendedUsda(
            val usda1: ByteArray,
            val usda2: ByteArray,
            val usda3: ByteArray,
            val usda4: ByteArray,
            val supplyMax: Byte,
        ) : Command()

        data class SetBaudRate(val rate: BaudRate) : Command()
    }

    /**
     * The codes 0x01 Prepare, 0x02 Download and 0x03 Complete equal the code bytes used by State.
     * Complete and Prepare are classes, so two Complete() instances are not equal.
     */
    sealed class DownloadStep(val code: Byte) {
        data class Download(val byteCount: Int) : DownloadStep(0x02)
        class Complete : DownloadStep(0x03)
        class Prepare : DownloadStep(0x01)
    }

    /**
     * Off has value 0, yet On(0) is a different value from Off, so equality checks tell the two
     * apart even though both report 0.
     */
    sealed class Humidity(open val value: Int) {
        object Off : Humidity(0)
        data class On(override val value: Int) : Humidity(value)
    }

    enum class AtmosMode(val code: Byte) {
        STD(0x00),
        AV(0x01),
        AVPLUS(0x02),
        CA(0x03),
        CR(0x04);

        /**
         * AV and AVPLUS both give [STD, AVPLUS]; STD falls to else and gives only [STD]. A new
         * list is built on each call.
         */
        fun getRunningModes(): List<RunningMode> = when (this) {
            AV, AVPLUS -> arrayListOf(RunningMode.STD, RunningMode.AVPLUS)
            CA, CR -> arrayListOf(RunningMode.STD, RunningMode.CA)
            else -> arrayListOf(RunningMode.STD)
        }

        /**
         * There is no else branch, so adding an AtmosMode constant will not compile until it is
         * listed here.
         */
        fun getITIRunningModes(): List<ITIRunningMode> = when (this) {
            AV, AVPLUS, STD -> arrayListOf(ITIRunningMode.STD, ITIRunningMode.RH)
            CA -> arrayListOf(ITIRunningMode.STD, ITIRunningMode.RH, ITIRunningMode.CA)
            CR -> arrayListOf(
                ITIRunningMode.STD, ITIRunningMode.RH, ITIRunningMode.CA, ITIRunningMode.CR
            )
        }

        companion object {
            /**
             * Built once from code. A duplicated code would keep only the last constant with it.
             */
            private val byCode = values().associateBy(AtmosMode::code)
            /**
             * Returns null for a code with no constant, for example 0x05.
             */
            fun fromCode(code: Byte) = byCode[code]
        }
    }

    /**
     * Carries the four figures of RetrieveACTStatus under different names: temperatureSetPoint
     * becomes treatmentSetpoint and newTemperatureSetPoint becomes newSetPoint.
     */
    data class ColdTreatment(
        val duration: Int,
        val treatmentLimit: Double,
        val treatmentSetpoint: Double,
        val newSetPoint: Double,
    )

    /**
     * The values contain spaces, but Moshi's enum handling writes the constant names, such as
     * IN_PROGRESS.
     */
    @JsonClass(generateAdapter = false)
    enum class TestStatus(val value: String) {
        NOT_APPLICABLE("NOT APPLICABLE"),
        PASSED("PASSED"),
        FAILED("FAILED"),
        RESERVED("RESERVED"),
        IN_PROGRESS("IN PROGRESS"),
    }

    /**
     * Only Wait carries data, and being a class it compares by identity while the others are
     * singletons.
     */
    sealed class ITICommand {
        object Start : ITICommand()
        object Stop : ITICommand()
        object Pause : ITICommand()
        object Resume : ITICommand()
        class Wait(val duration: Int) : ITICommand()
        object Abort : ITICommand()
    }

    /**
     * Joins RetrieveITIStatus's five statuses with the step list that RetrieveITIStepStatus
     * returns.
     */
    class ITIStatus(
        val overallStatus: TestStatus,
        val stdStatus: TestStatus,
        val rhStatus: TestStatus,
        val caStatus: TestStatus,
        val crStatus: TestStatus,
        val stepsStatus: List<ITIStepStatus>
    )

    /**
     * alarmNumber is nullable, so a step can have no alarm.
     */
    data class ITIStepStatus(
        val stepNumber: Int,
        val stepStatus: TestStatus,
        val alarmNumber: Int?
    )
}
