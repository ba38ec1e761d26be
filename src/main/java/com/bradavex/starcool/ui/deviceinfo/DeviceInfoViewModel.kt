/*
 * Supplies the device info screen with firmware details and with a container's repair history.
 * Firmware info is read again from the repository's stored copy whenever the repository's state
 * changes. ensureFirmwareLoaded syncs only when that cache is not fresh. The repair history is
 * joined to parts by item number and posted as a list.
 */
package com.bradavex.starcool.ui.deviceinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.ConnectionSessionRepository
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.data.FirmwareRepository
import com.bradavex.starcool.model.FirmwareInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
internal class DeviceInfoViewModel @Inject constructor(private val connectionSessionRepository: ConnectionSessionRepository,
                                                       private val firmwareRepository: FirmwareRepository,
                                                       private val containerPartRepository: ContainerPartRepository) :
    ViewModel() {
    private val repairsMutable = MutableLiveData<List<RepairHistoryListItem>>()
    val repairs: LiveData<List<RepairHistoryListItem>> = repairsMutable
    private var repairsJob: Job? = null

    val firmwareInfo: LiveData<FirmwareInfo> =
        MediatorLiveData<FirmwareInfo>().apply {
            // The emitted state value is ignored and only triggers a fresh read of getStoredInfo.
            // MediatorLiveData follows the source only while firmwareInfo has an active observer.
            addSource(firmwareRepository.state) { value = firmwareRepository.getStoredInfo() }
        }

    fun ensureFirmwareLoaded() {
        if (!firmwareRepository.isCacheFresh()) {
            firmwareRepository.synchronize()
        }
    }

    fun loadRepairsHistoryForContainer(containerID: String) {
        // Each call starts a new collector in viewModelScope and cancels the previous one.
        repairsJob?.cancel()
        repairsJob = viewModelScope.launch {
            // With nested collectLatest, a new history list cancels the running parts collection
            // and starts it again. Each emission from either flow therefore rebuilds the list from
            // the latest pair.
            connectionSessionRepository.observeRepairHistoryFor(containerID).collectLatest { repairHistories ->
                containerPartRepository.getAllParts().collectLatest { parts ->
                    val items = mutableListOf<RepairHistoryListItem?>()
                    // Example: three histories, two of them with matching parts, post a two-item
                    // list kept in history order.
                    for (repairHistory in repairHistories) {
                        val part =
                            parts.firstOrNull { it.itemId == repairHistory.itemNumber }
                        val item =
                            if (part != null) RepairHistoryListItem(repairHistory, part) else null
                        items.add(item)
                    }

                    // Repairs without a matching part are left out.
                    repairsMutable.postValue(items.filterNotNull())
                }

            }
        }
    }
}
