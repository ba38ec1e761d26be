/*
 * Gives callers container parts as Flows read from the local ContainerPartDao, and refreshes that
 * table from WarrantyApi. Reads never call the network; syncFromRemote fetches in the background
 * and stores the rows plus a request-time cursor in AppPreferences.
 */
package com.bradavex.starcool.data

import app.sync.WarrantyApi
import com.bradavex.starcool.db.ContainerPartDao
import com.bradavex.starcool.model.warranty.ContainerPart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

class ContainerPartRepository @Inject constructor(
    private val warrantyApiService: WarrantyApi,
    private val sharedPrefManager: AppPreferences,
    private val containerPartDao: ContainerPartDao
) : Repository() {

    fun getAllParts(): Flow<List<ContainerPart>> {
        return containerPartDao.observeAll()
    }

    fun searchParts(searchParam: String):Flow<List<ContainerPart>> {
        return containerPartDao.searchByItemIdOrName(searchParam)
    }

    fun getPartById(itemId: String): Flow<ContainerPart> {
        return containerPartDao.observeByItemId(itemId)
    }

    fun syncFromRemote() {
        // Returns at once; the fetch and insert run in the scope inherited from Repository.
        scope.launch {
            val partsResponse = warrantyApiService.getContainerParts(sharedPrefManager.partsLastRequestTime)
            containerPartDao.insertAll(partsResponse.body()!!)

            // The cursor is stored only after the insert succeeds; a non-numeric header makes
            // toLong throw, which is logged and keeps the old time.
            partsResponse.headers()[requestTimeHeader]?.let {
                try {
                    sharedPrefManager.partsLastRequestTime = it.toLong()
                } catch (e: Exception) {
                    Timber.d("Invalid time stamp fetched from the server")
                }
            }

        }
    }
}
