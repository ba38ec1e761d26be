/*
 * Holds one record per container connection: its identity, connection time, software version,
 * alarm codes, climate readings and running-mode settings. The class is both a Room table keyed by
 * a generated integer id and a type with a Moshi-generated JSON adapter, so one instance can be
 * saved to the database or sent as JSON. Room can store the Date, List and Container-typed fields
 * only through type converters on the database.
 */
package com.bradavex.starcool.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bradavex.starcool.bluetooth.Container
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The ColumnInfo default values become SQL column defaults, used for rows written without those
 * columns, such as rows already present when a migration adds them. Kotlin callers must still pass
 * every argument that has no Kotlin default.
 */
@Entity
@JsonClass(generateAdapter = true)
data class ConnectionHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val containerID: String,
    val connectionTime: Date,
    @ColumnInfo(name = "macAddress", defaultValue = "")
    val macAddress: String,
    var dataLogFileName: String? = null,
    var dataLogDownloadedTime: Date? = null,
    val softwareVersion: String,
    val softwareRevision: String,
    val alarmsCodes: List<String>,
    @ColumnInfo( name = "temperature", defaultValue = "0")
    val temperature: Double,
    @ColumnInfo( name = "supTemperature", defaultValue = "0")
    val supTemperature: Double,
    @ColumnInfo( name = "returnTemperature", defaultValue = "0")
    val returnTemperature: Double,
    @ColumnInfo( name = "relativeHumidity", defaultValue = "0")
    val relativeHumidity: Int,
    @ColumnInfo( name = "actualHumidity", defaultValue = "0")
    val actualHumidity: Int,
    @ColumnInfo( name = "humidityActive", defaultValue = "false")
    val humidityActive: Boolean,
    @ColumnInfo( name = "oxygen", defaultValue = "null")
    val oxygen: Double?,
    @ColumnInfo( name = "actualOxygen", defaultValue = "null")
    val actualOxygen: Double?,
    @ColumnInfo( name = "co2", defaultValue = "null")
    val co2: Double?,
    @ColumnInfo( name = "actualCo2", defaultValue = "null")
    val actualCo2: Double?,
    @ColumnInfo( name = "runningMode", defaultValue = "STD")
    val runningMode: Container.RunningMode,
    @ColumnInfo( name = "availableRunningModes", defaultValue = "{}")
    val availableRunningModes: List<Container.RunningMode>,
    @ColumnInfo( name = "enabledITIRunningModes", defaultValue = "{}")
    val enabledITIRunningModes: List<Container.ITIRunningMode>,
    @ColumnInfo( name = "coldTreatment", defaultValue = "null")
    val coldTreatment: Container.ColdTreatment?,
    @ColumnInfo( name = "itiStatus", defaultValue = "null")
    val itiStatus: Container.ITIStatus?,
)
