/*
 * Starts remote syncs of dongle software, alarms, inbox and container parts, either one at a time
 * or as a batch. refreshIfStale runs the batch at most once per five minutes, using an in-memory
 * timestamp that is kept per instance and not stored. Because of this, a new instance refreshes on
 * its first call. Construction also clears the stored preferences when no version code is saved,
 * then writes a fixed version code.
 */
package app.sync

import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.data.DongleSoftwareRepository
import com.bradavex.starcool.data.InboxRepository
import com.bradavex.starcool.data.AppPreferences
import java.util.Date
import javax.inject.Inject

class RefreshCoordinator @Inject constructor(
    private val alarmRepository: AlarmRepository,
    private val inboxRepository: InboxRepository,
    private val dongleSoftwareRepository: DongleSoftwareRepository
    , private val containerPartRepository: ContainerPartRepository
    , private val sharedPrefManager: AppPreferences
    ) {
    private var lastRefreshTime: Date = Date(0)

    companion object {
        private const val REFRESH_INTERVAL_MS = 5 * 60 * 1000L // 5 minutes in milliseconds
    }

    private fun isFresh(): Boolean {

        // Example: after a refresh at t, a call at t+299999 ms is fresh. At t+300000 the
        // difference equals the interval, so the state is stale.
        return Date().time - lastRefreshTime.time < REFRESH_INTERVAL_MS
    }

    fun refreshAlarms() {
        alarmRepository.syncFromRemote()
    }
    fun refreshIfStale() {
        if (isFresh()) return

        // Add refresh calls here
        refreshDongleSoftware()
        refreshAlarms()
        refreshInbox()
        refreshContainerParts()
        // This is set only after all four syncs return. If one throws, the timestamp stays old and
        // the next call retries the whole batch.
        lastRefreshTime = Date()
    }

    fun refreshContainerParts() {
        containerPartRepository.syncFromRemote()
    }

    fun refreshDongleSoftware() {
        dongleSoftwareRepository.synchronize()
    }

    fun refreshInbox() {
        inboxRepository.syncFromRemote()
    }


    init {
        // Get the previous version code
        val previousVersionCode = sharedPrefManager.versionCode


        // Check if it's the first launch
        if (previousVersionCode == 0) {
            // The clear runs before the version code is written, so the new value survives it.
            sharedPrefManager.clear()
        }

        // Update the stored version code to the current one
        val currentVersionCode = 48
        sharedPrefManager.versionCode = currentVersionCode

    }


}
