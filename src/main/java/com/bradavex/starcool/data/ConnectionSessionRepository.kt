/*
 * Stores connection and repair history locally and refreshes the repair history of a container
 * from the warranty service. Observing one container's repairs starts a background fetch and
 * returns the DAO flow at once. The fetch replaces that container's stored repairs and advances
 * the stored request time from the response header. Saving connection history and updating its
 * status go straight to the connection history DAO.
 */
package com.bradavex.starcool.data

import app.sync.WarrantyApi
import com.bradavex.starcool.bluetooth.Container.ITIStatus
import com.bradavex.starcool.db.ConnectionHistoryDao
import com.bradavex.starcool.db.RepairHistoryDao
import com.bradavex.starcool.model.ConnectionHistory
import com.bradavex.starcool.model.RepairHistory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectionSessionRepository @Inject constructor(
    private val connectionHistoryDAO: ConnectionHistoryDao,
    private val repairHistoryDao: RepairHistoryDao,
    private val warrantyApiService: WarrantyApi,
    private val sharedPrefManager: AppPreferences
) : Repository() {

    private fun fetchRepairsHistoryFromRemote(containerID: String) {
        scope.launch {
            mutableState.postValue(State.Idle)
            val repairHistory = warrantyApiService.getRepairHistory(
                containerID, sharedPrefManager.repairHistoryLastRequestTime
            )
            Timber.d("response from server : $repairHistory ")

            // A null body throws here, so the stored rows stay as they were and Content is not
            // posted. Each record is tagged with the container it was requested for, which the
            // by-container delete and query below rely on.
            val repairHistoryList = repairHistory.body()!!
            repairHistoryList.forEach {
                it.containerID = containerID
            }
            // Deleting before inserting replaces the container's whole stored set with the
            // server's list, so an empty list clears it.
            repairHistoryDao.deleteByContainerId(containerID)
            repairHistoryDao.insertAll(repairHistoryList)
            repairHistory.headers()[requestTimeHeader]?.let {
                try {
                    sharedPrefManager.repairHistoryLastRequestTime = it.toLong()
                } catch (e: Exception) {
                    Timber.d("Invalid time stamp fetched from the server")
                }
            }
            mutableState.postValue(State.Content)
        }
    }

    fun deleteConnectionHistory(id: Int) = connectionHistoryDAO.deleteConnectionHistoryById(id)

    fun observeConnectionHistory(): Flow<List<ConnectionHistory>> =
        connectionHistoryDAO.getAllConnectionHistory()

    fun observeRepairHistory(): Flow<List<RepairHistory>> =
        repairHistoryDao.observeAll()

    /**
     * Every call launches a new fetch, and the flow is returned without waiting for that fetch to
     * finish.
     */
    fun observeRepairHistoryFor(containerID: String): Flow<List<RepairHistory>> {
        fetchRepairsHistoryFromRemote(containerID)
        return repairHistoryDao.observeByContainerId(containerID)
    }


    /**
     * Removing the row with the same id first means that saving an existing entry replaces it. The
     * id is then set to the one the insert returns, narrowed from Long to Int.
     */
    fun saveConnectionHistory(connectionHistory: ConnectionHistory): ConnectionHistory {
        connectionHistoryDAO.deleteConnectionHistoryById(connectionHistory.id)
        connectionHistory.id = connectionHistoryDAO.insertConnectionHistory(connectionHistory).toInt()
        return connectionHistory
    }

    fun saveRepairHistory(repairHistory: RepairHistory): Long =
        repairHistoryDao.insert(repairHistory)

    /**
     * Only the status is updated in storage. The passed object is left as it is, and a copy
     * carrying the new status is returned.
     */
    fun withConnectionStatus(connectionHistory: ConnectionHistory, value: ITIStatus): ConnectionHistory {
        connectionHistoryDAO.updateItiStatus(value, connectionHistory.id)
        return connectionHistory.copy(itiStatus = value)
    }
}
