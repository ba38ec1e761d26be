package com.bradavex.starcool.data

import android.app.Application
import app.sync.WarrantyApi
import com.bradavex.starcool.model.ClaimApi
import com.bradavex.starcool.model.ClaimJobApi
import com.bradavex.starcool.model.ErrorResult
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.UserLocationInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class WarrantyRepository (
    private val context: Application,
    private val database: WarrantyDatabase,
    private val warrantyApi: WarrantyApi,
    private val errorConverter: (String) -> ErrorResult?

) {
    fun getUserB2BUnitLocationInfoFlow(): Flow<List<UserLocationInfo>> =
        database.userLocationInfoDao().getUserB2BLocationInfoFlow()

    fun getUserEmployeeLocationInfoFlow(): Flow<List<UserLocationInfo>> =
        database.userLocationInfoDao().getUserEmployeeLocationInfoFlow()

    fun getUserCustomerLocationInfoFlow(): Flow<List<UserLocationInfo>> =
        database.userLocationInfoDao().getUserCustomerLocationInfoFlow()

    fun insertUserLocationInfo(userLocationInfo: UserLocationInfo) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "Error inserting userLocationInfo: $userLocationInfo}")
        }
        // This is fire-and-forget on a fresh IO scope, so the function returns before the row is
        // written. Insert failures are only logged through the handler.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            database.userLocationInfoDao().insert(userLocationInfo)
        }
    }

    fun clearUserLocationInfo() {
        // This also returns before the rows are cleared, so a read right after it may still see
        // old location info.
        CoroutineScope(Dispatchers.IO).launch { database.userLocationInfoDao().clearAll() }
    }

    /**
     * This is a cold flow, so each collector triggers a new submission. Loading is always emitted
     * before the request starts.
     */
    fun postClaim(request: ClaimRequest): Flow<ApiResult<Boolean>> = flow {
            emit(ApiResult.Loading)

            // Only checked jobs are sent. Absent optional fields become "" or 0.0, and
            // oldItemNumber falls back to parItemId when there are no parts details. For example,
            // 1700000000123 ms becomes 1700000000 s for the import time.
            val claimApi = ClaimApi(
                containerDeliveryDate = request.warrantyCheck.containerDeliveryDate,
                containerInstallationDate = request.warrantyCheck.containerInstallationDate,
                claimCreatedDateTime = request.claimCreatedDateTime,
                // Unix time in seconds
                claimImportedDateTime = System.currentTimeMillis() / 1000,
                containerOwnerId = request.warrantyCheck.containerOwnerId,
                containerIsActive = request.warrantyCheck.containerIsActive,
                containerCode = request.warrantyCheck.containerCode,
                customerId = request.userLocation.customerId,
                employeeId = request.userLocation.employeeId,
                b2bUnitName = request.userLocation.b2bUnitName,
                b2bUnitGlobalId = request.userLocation.b2bUnitId,
                b2bUnitM3AddressId = request.userLocation.b2bUnitM3AddressId,
                b2bUnitAddressPK = request.userLocation.b2bUnitAddressPK,
                ownReference = request.ownReference,
                claimType = request.claimType,
                image = request.dataLogUri ?: "",
                jobs = request
                    .jobs
                    .filter { it.isChecked }
                    .map { claimJob ->
                        ClaimJobApi(
                            underWarranty = claimJob.underWarranty,
                            claimJobCreatedDateTime = claimJob.claimJobCreatedDateTime,
                            oldItemNumber = claimJob.partsDetails?.oldItemNumber ?: claimJob.parItemId,
                            newPartType = claimJob.partType,
                            comments = claimJob.aboutRepair.comments,
                            oldPartSerialNumber = claimJob.partsDetails?.oldItemSerialNumber ?: "",
                            failureDescriptionCode = claimJob.aboutRepair.failureDescription?.failureDescriptionCode ?: "",
                            repairDescriptionCode  = claimJob.aboutRepair.repairDescription?.repairDescriptionCode ?: "",
                            repairHours            = claimJob.aboutRepair.repairDescription?.repairHours ?: "",
                            repairDescription      = claimJob.aboutRepair.repairDescription?.repairDescription ?: "",
                            newOldPartNumber       = claimJob.partsDetails?.newItemNumber ?: "",
                            failureDescription     = claimJob.aboutRepair.failureDescription?.failureDescription ?: "",
                            newOldPartSerialNumber = claimJob.partsDetails?.newItemSerialNumber ?: "",
                            quantity = claimJob.aboutRepair.quantity ?: 0.0,
                            media = claimJob.mediaUris ?: mutableListOf()
                        )
                    },
            )

            val response = warrantyApi.submitClaim(claimApi).also { response ->
                if (!response.isSuccessful) {
                    // The error body is read once as a string and parsed only for logging. If
                    // errorConverter returns null, nothing is logged and the caller still just
                    // sees false.
                    response.errorBody()?.let { responseBody ->
                        errorConverter(responseBody.string())?.also { errorResult ->
                            Timber.e(errorResult.description)
                        }
                    }
                }
            }

            // An unsuccessful HTTP response still arrives as Success(false); Error is emitted only
            // when something throws upstream, such as a network failure.
            emit(ApiResult.Success(response.isSuccessful))
    }.catch { cause ->
        emit(ApiResult.Error(cause))
        // catch sees only exceptions from upstream of this operator. The Error is emitted before
        // logging.
        Timber.e(cause)
    }
}
