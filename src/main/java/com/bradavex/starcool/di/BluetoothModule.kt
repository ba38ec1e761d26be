/*
 * Builds the Bluetooth stack as app-wide singletons. The library BluetoothManager is created from
 * the application context with a config that carries a Timber-backed logger. A DfuManager is built
 * from the dongle software repository. Both are then passed, with Analytics, into
 * BluetoothModemManager, which becomes the single implementation of the app's own BluetoothManager
 * type.
 */
package com.bradavex.starcool.di

import android.app.Application
import com.bradavex.starcool.bluetooth.le.BluetoothModemManager
import com.bradavex.starcool.bluetooth.le.DfuManager
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.util.Analytics
import com.obnefen.bluetooth.le.BluetoothManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object BluetoothModule {

    /**
     * Two BluetoothManager types share this name. The unqualified one here is the library class
     * from the import. The app's type is written fully qualified below so the two bindings stay
     * distinct.
     */
    @Provides
    @Singleton
    fun provideBluetoothManager(application: Application?): BluetoothManager {
        val config = BluetoothManager.Config(247, BluetoothLogger())
        return BluetoothManager(application!!.applicationContext, config)
    }

    @Provides
    @Singleton
    fun provideDfuManager(
        application: Application,
        dongleSoftwareRepository: DongleSoftwareRepository
    ): DfuManager {
        return DfuManager(application, dongleSoftwareRepository)
    }

    @Provides
    @Singleton
    fun provideBluetoothService(
        bluetoothManager: BluetoothManager,
        dfuManager: DfuManager,
        analytics: Analytics
    ): com.bradavex.starcool.bluetooth.BluetoothManager {
        // Anything asking for bluetooth.BluetoothManager gets this single BluetoothModemManager, sharing the
        // singleton manager and DfuManager above.
        return BluetoothModemManager(bluetoothManager, dfuManager, analytics)
    }

    /**
     * Forwards each library log level to the matching Timber call, and logFatal goes to
     * Timber.wtf. Every message gets the prefix "BluetoothManager: " so these lines can be
     * filtered out from the rest of the log.
     */
    class BluetoothLogger: BluetoothManager.Logger {
        override fun logInfo(message: String) {
            Timber.i("BluetoothManager: $message")
        }

        override fun logDebug(message: String) {
            Timber.d("BluetoothManager: $message")
        }

        override fun logWarning(message: String) {
            Timber.w("BluetoothManager: $message")
        }

        override fun logError(message: String) {
            Timber.e("BluetoothManager: $message")
        }

        override fun logFatal(message: String) {
            Timber.wtf("BluetoothManager: $message")
        }
    }
}
