/*
 * Declares the Room database: the listed entity classes become tables, and Converters supplies
 * column conversions for their non-primitive fields. Each abstract getter returns a DAO whose
 * implementation Room generates at build time.
 */
package com.bradavex.starcool.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.ConnectionHistory
import com.bradavex.starcool.model.InboxMessage
import com.bradavex.starcool.model.RepairHistory
import com.bradavex.starcool.model.ServiceGuide
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.ContainerPart
import com.bradavex.starcool.model.warranty.UserLocationInfo
import media.Media

/**
 * Adding, removing or changing an entity or its columns needs a higher version number, together
 * with a migration or a destructive fallback when the database is built. exportSchema writes each
 * version's schema to the configured schema folder.
 */
@Database(
    entities = [
        Alarm::class,
        ConnectionHistory::class,
        RepairHistory::class,
        ContainerPart::class,
        ServiceGuide::class,
        UserLocationInfo::class,
        Media::class,
        ClaimRequest::class,
        InboxMessage::class
    ],
    version = 18,
    exportSchema = true
)
@TypeConverters(Converters::class)
abstract class StarCoolDB : RoomDatabase() {
    abstract fun alarmDao(): AlarmDao
    abstract fun connectionHistoryDao(): ConnectionHistoryDao
    abstract fun containerPartDao(): ContainerPartDao
    abstract fun errorDao(): ErrorDao
    abstract fun repairHistoryDao(): RepairHistoryDao
    abstract fun serviceGuideDao(): ServiceGuideDao
    abstract fun userLocationInfoDao(): UserLocationInfoDao
    abstract fun claimRequestDao(): ClaimRequestDao
    abstract fun inboxMessageDao(): InboxMessageDao
}
