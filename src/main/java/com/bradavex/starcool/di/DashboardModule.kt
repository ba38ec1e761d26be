/*
 * Supplies the dashboard's ModemConnectionViewModel. It is wired from the app's BluetoothManager,
 * which is the BluetoothModemManager bound in BluetoothModule. It also receives the
 * connection-session, media, firmware and alarm repositories, the ContentRenderingEngine from
 * UiModule, and Analytics.
 */
package com.bradavex.starcool.di

import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ConnectionSessionRepository
import com.bradavex.starcool.data.FirmwareRepository
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.util.Analytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DashboardModule {

    @Provides
    @Singleton
    fun provideDashboardViewModel(
        manager: BluetoothManager,
        connectionSessionRepository: ConnectionSessionRepository,
        datalogAndPicturesRepository: MediaFileStorage,
        firmwareRepository: FirmwareRepository,
        alarmsRepository: AlarmRepository,
        contentRenderingEngine: ContentRenderingEngine,
        analytics: Analytics
    ): ModemConnectionViewModel {
        // Named arguments matter here: MediaFileStorage fills datalogAndPicturesRepository, and
        // BluetoothManager fills manager.
        return ModemConnectionViewModel(
            manager = manager,
            connectionSessionRepository = connectionSessionRepository,
            datalogAndPicturesRepository = datalogAndPicturesRepository,
            firmwareRepository = firmwareRepository,
            alarmsRepository = alarmsRepository,
            contentRenderingEngine = contentRenderingEngine,
            analytics = analytics
        )
    }
}
