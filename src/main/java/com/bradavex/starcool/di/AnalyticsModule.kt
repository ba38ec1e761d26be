/*
 * Binds one app-wide Analytics, built from the Application, which BluetoothModule and
 * DashboardModule inject into the modem manager and the connection view model.
 */
package com.bradavex.starcool.di

import android.app.Application
import com.bradavex.starcool.util.Analytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalytics(application: Application): Analytics {
        return Analytics(application)
    }
}
