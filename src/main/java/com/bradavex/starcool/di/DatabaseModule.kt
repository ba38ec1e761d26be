/*
 * Opens the app's single Room database, stored as starCool.db, and exposes each of its DAOs as a
 * separate binding, so a class can inject only the DAO it uses. Every DAO provider receives the
 * one StarCoolDB singleton, so all DAOs work against the same database instance. The database must
 * be built before any DAO can be handed out, and Dagger orders this through the parameter.
 */
package com.bradavex.starcool.di

import android.app.Application
import androidx.room.Room
import com.bradavex.starcool.db.AlarmDao
import com.bradavex.starcool.db.ClaimRequestDao
import com.bradavex.starcool.db.ConnectionHistoryDao
import com.bradavex.starcool.db.ContainerPartDao
import com.bradavex.starcool.db.ErrorDao
import com.bradavex.starcool.db.InboxMessageDao
import com.bradavex.starcool.db.RepairHistoryDao
import com.bradavex.starcool.db.ServiceGuideDao
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.db.UserLocationInfoDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideStarCoolDatabase(application: Application): StarCoolDB {
        // allowMainThreadQueries stops Room from throwing when a DAO call runs on the UI thread.
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes and no migration covers it. On such an upgrade, stored rows such as
        // connection history, alarms and inbox messages are lost.
        return Room.databaseBuilder(application, StarCoolDB::class.java, "starCool.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Dagger matches providers by return type, not method name.
     */
    @Provides
    @Singleton
    fun provideClaimRequestDao(starCoolDb: StarCoolDB): ClaimRequestDao {
        return starCoolDb.claimRequestDao()
    }

    @Provides
    @Singleton
    fun provideConnectionHistoryDao(starCoolDb: StarCoolDB): ConnectionHistoryDao {
        return starCoolDb.connectionHistoryDao()
    }

    @Provides
    @Singleton
    fun provideUserLocationInfoDao(starCoolDb: StarCoolDB): UserLocationInfoDao {
        return starCoolDb.userLocationInfoDao()
    }

    @Provides
    @Singleton
    fun provideRepairHistoryDao(starCoolDb: StarCoolDB): RepairHistoryDao {
        return starCoolDb.repairHistoryDao()
    }

    @Provides
    @Singleton
    fun provideInboxMessageDao(starCoolDb: StarCoolDB): InboxMessageDao {
        return starCoolDb.inboxMessageDao()
    }

    @Provides
    @Singleton
    fun provideContainerPartDao(starCoolDb: StarCoolDB): ContainerPartDao {
        return starCoolDb.containerPartDao()
    }

    @Provides
    @Singleton
    fun provideServiceGuideDao(starCoolDb: StarCoolDB): ServiceGuideDao {
        return starCoolDb.serviceGuideDao()
    }

    @Provides
    @Singleton
    fun provideAlarmDao(starCoolDb: StarCoolDB): AlarmDao {
        return starCoolDb.alarmDao()
    }

    @Provides
    @Singleton
    fun provideErrorDao(starCoolDb: StarCoolDB): ErrorDao {
        return starCoolDb.errorDao()
    }
}
