/*
 * Wraps the warranty web service and two local DAOs that hold claim requests and user location
 * info. Most remote calls are cold flows that emit Loading, then Success with the reply, run
 * upstream work on the IO dispatcher through flowOn, and turn a thrown error into a logged Error
 * through catch. postClaim maps a stored ClaimRequest to the wire ClaimApi and reports the HTTP
 * outcome as a Boolean. The upload methods build multipart bodies from a session ID and a local
 * file; suspend versions return an ApiResult directly and flow versions wrap them. Local writes
 * either run on the caller's thread or are launched on a fresh IO scope without waiting.
 */
package com.bradavex.starcool.data

import app.sync.WarrantyApi
import com.bradavex.starcool.model.ClaimApi
import com.bradavex.starcool.model.ClaimJobApi
import com.bradavex.starcool.db.ClaimRequestDao
import com.bradavex.starcool.db.UserLocationInfoDao
import com.bradavex.starcool.model.ErrorResult
import com.bradavex.starcool.model.UploadResult
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ApproverValidationRequest
import com.bradavex.starcool.model.warranty.ApproverValidationResult
import com.bradavex.starcool.model.warranty.B2BUnit
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.RefrigerantQuantity
import com.bradavex.starcool.model.warranty.RepairAndFailureResult
import com.bradavex.starcool.model.warranty.SerialNumberPatternItem
import com.bradavex.starcool.model.warranty.UserLocationInfo
import com.bradavex.starcool.model.warranty.WarrantyCheck
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * Every dependency is injected; errorResultAdapter is used only in postClaim, to read error bodies
 * for logging.
 */
class WarrantyRepository @Inject constructor(
    private val warrantyApiService: WarrantyApi,
    private val userLocationInfoDao: UserLocationInfoDao,
    private val claimRequestDao: ClaimRequestDao,
    private val errorResultAdapter: JsonAdapter<ErrorResult>,
) {

    /**
     * Nothing runs until the flow is collected, and each collection makes a fresh request. Loading
     * always comes first. If body() gives null, the !! throws and the catch turns it into a logged
     * Error, as it does a network failure. Because catch sits after flowOn, its emit happens in
     * the collector's context.
     */
    fun checkWarranty(containerNumber: String, itemId: String) = flow {
        emit(ApiResult.Loading)
        val result = warrantyApiService.getWarrantyCheck(containerNumber, itemId)
        emit(ApiResult.Success(result.body()!!))
    }.flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            // The throwable is wrapped in a new Exception, so the original failure is that
            // exception's cause rather than the Error value itself.
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * Runs deleteAll on the calling thread with no dispatcher switch.
     */
    fun clearClaimRequests() {
        claimRequestDao.deleteAll()
    }

    /**
     * Unlike the API calls, no Loading is emitted, and this catch only logs: an error ends the
     * flow without any Error value.
     */
    fun getUserLocationInfos() = userLocationInfoDao
        .get()
        .flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
        }

    /**
     * Follows the same Loading, Success, Error sequence as checkWarranty; a null body also ends as
     * Error.
     */
    fun getB2BUnit(b2bUnitId: String) = flow {
        emit(ApiResult.Loading)
        val result = warrantyApiService.getB2BUnit(b2bUnitId)
        emit(ApiResult.Success(result.body()!!))
    }.flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * Returned as the DAO gives it, with no flowOn or catch, so it runs and fails in the
     * collector's context.
     */
    fun getClaimRequest() = claimRequestDao.get()

    /**
     * The reply is emitted as it comes, without body(), so no null check happens on this path.
     */
    fun getRefrigerantQuantity(itemId: String) = flow {
        emit(ApiResult.Loading)
        val result = warrantyApiService.getRefrigerantQuantity(itemId)
        emit(ApiResult.Success(result))
    }.flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * Same as getRefrigerantQuantity: the raw reply goes into Success, and only a thrown error
     * becomes Error.
     */
    fun getRepairAndFailure(itemId: String) = flow {
        emit(ApiResult.Loading)
        val result = warrantyApiService.getRepairAndFailureResult(itemId)
        emit(ApiResult.Success(result))
    }
        .flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * Uses body()!! like checkWarranty, so a null body ends as Error rather than Success.
     */
    fun getSerialNumberPatternItem(itemId: String) = flow {
        emit(ApiResult.Loading)
        val result = warrantyApiService.getSerialNumberPatterns(itemId)
        emit(ApiResult.Success(result.body()!!))
    }.flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * A reply that is not successful still ends as Success(false); only thrown errors become
     * Error.
     */
    fun postClaim(request: ClaimRequest): Flow<ApiResult<Boolean>> = flow {
        emit(ApiResult.Loading)

        // Only checked jobs are sent. Absent optional fields become "" or 0.0, and
        // oldItemNumber falls back to parItemId when there are no parts details. For example,
        // 1700000000123 ms becomes 1700000000 s for the submission time.
        val claimApi = ClaimApi(
            containerDeliveryDateTime = request.warrantyCheck.containerDeliveryDate,
            containerInstallationDateTime = request.warrantyCheck.containerInstallationDate,
            claimCreatedDateTime = request.claimCreatedDateTime,
            // Unix time in seconds
            claimSubmissionDateTime = System.currentTimeMillis() / 1000,
            containerOwnerId = request.warrantyCheck.containerOwnerId,
            containerActiveStatusDto = request.warrantyCheck.containerIsActive,
            containerCode = request.warrantyCheck.containerCode,
            customerId = request.userLocation.customerId,
            employeeId = request.userLocation.employeeId,
            b2bUnitName = request.userLocation.b2bUnitName,
            b2bUnitId = request.userLocation.b2bUnitId,
            b2bUnitM3AddressId = request.userLocation.b2bUnitM3AddressId,
            b2bUnitAddressPrimaryKey = request.userLocation.b2bUnitAddressPK,
            ownReference = request.ownReference,
            claimTypeDto = request.claimType,
            datalogUrl = request.dataLogUri ?: "",
            claimJobsDtos = request
                .jobs
                .filter { it.isChecked }
                .map { claimJob ->
                    ClaimJobApi(
                        underWarranty = claimJob.underWarranty,
                        claimJobCreatedDateTime = claimJob.claimJobCreatedDateTime,
                        oldItemNumber = claimJob.partsDetails?.oldItemNumber ?: claimJob.parItemId,
                        partTypeDto = claimJob.partType,
                        comments = claimJob.aboutRepair.comments,
                        oldItemSerialNumber = claimJob.partsDetails?.oldItemSerialNumber ?: "",
                        failureDescriptionCode = claimJob.aboutRepair.failureDescription?.failureDescriptionCode ?: "",
                        reasonCode             = claimJob.aboutRepair.repairDescription?.repairDescriptionCode ?: "",
                        labourHours            = claimJob.aboutRepair.repairDescription?.repairHours ?: "",
                        repairDescription      = claimJob.aboutRepair.repairDescription?.repairDescription ?: "",
                        newItemNumber          = claimJob.partsDetails?.newItemNumber ?: "",
                        failureDescription     = claimJob.aboutRepair.failureDescription?.failureDescription ?: "",
                        newItemSerialNumber    = claimJob.partsDetails?.newItemSerialNumber ?: "",
                        quantity = claimJob.aboutRepair.quantity ?: 0.0,
                        mediaFilesUrls = claimJob.mediaUris ?: mutableListOf()
                    )
                },
        )

        val response = warrantyApiService.submitClaim(claimApi).also { response ->
            if (!response.isSuccessful) {
                // The error body is read once as a string and parsed only for logging. If it
                // does not parse, nothing is logged and the caller still just sees false.
                response.errorBody()?.let { responseBody ->
                    errorResultAdapter.fromJson(responseBody.string())?.also { errorResult ->
                        Timber.e(errorResult.description)
                    }
                }
            }
        }
        // The emitted value is true only for a successful status and carries nothing else from the
        // reply.
        emit(ApiResult.Success(response.isSuccessful))
    }
        .flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * Launches on a new IO scope and returns at once, so a read made right after this call may not
     * yet see the insert.
     */
    fun saveClaimRequest(claimRequest: ClaimRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            claimRequestDao.insert(claimRequest)
        }
    }

    fun saveUserLocationInfo(userLocationInfo: UserLocationInfo) {
        CoroutineScope(Dispatchers.IO).launch(
            CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable)
            }
        ) {
            // Order matters: the delete runs before the insert, so the given record is not wiped
            // by it. If the insert fails after the delete, the stored info stays cleared and the
            // handler only logs the failure.
            userLocationInfoDao.deleteAll()
            userLocationInfoDao.insert(userLocationInfo)
        }
    }

    /**
     * Any Exception raised while building the parts or calling the API is logged and returned as
     * Error. The reply itself goes back inside Success whatever its status.
     */
    suspend fun uploadDLSynchronized(sessionID: String, datalogURL: String) = try {
        val sessionRequestBody =
            sessionID.toRequestBody(MULTIPART_MIME.toMediaTypeOrNull())
        val datalogFile = File(datalogURL)
        val datalogRequestBody =
            datalogFile.asRequestBody(OCTET_STREAM_MIME.toMediaTypeOrNull())
        // The part is named Datalog and takes the file's own name as its filename; for example,
        // /data/logs/run1.log gives run1.log.
        val datalogMultipart = MultipartBody.Part.createFormData(
            DATALOG_PART_NAME,
            datalogFile.name,
            datalogRequestBody,
        )
        val response = warrantyApiService.uploadClaimDataLog(
            sessionRequestBody,
            datalogMultipart
        )
        ApiResult.Success(response)
    } catch (e: Exception) {
        Timber.e(e)
        ApiResult.Error(e)
    }

    /**
     * The Success emitted here wraps the ApiResult from uploadDLSynchronized, so collectors must
     * unwrap a second level to see Success or Error. There is no catch, because failures are
     * already caught inside that method.
     */
    fun uploadDataLog(sessionID: String, datalogUrl: String) = flow {
        emit(ApiResult.Loading)
        val result = uploadDLSynchronized(sessionID, datalogUrl)
        emit(ApiResult.Success(result))
    }.flowOn(Dispatchers.IO)

    fun uploadMedia(
        sessionID: String,
        claimJobId: String,
        mediaURL: String,
        isVideo: Boolean,
    ) = flow {
        // Unlike uploadDataLog, this emits the inner ApiResult directly, so collectors see Loading
        // and then a single Success or Error.
        emit(ApiResult.Loading)
        val result = uploadMediaSynchronized(
            sessionID,
            claimJobId,
            mediaURL,
            isVideo
        )
        emit(result)
    }.flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    suspend fun uploadMediaSynchronized(
        sessionID: String,
        claimJobId: String,
        mediaURL: String,
        isVideo: Boolean,
    ) = try {
        // Both the session ID and the claim job ID become text parts typed multipart/form-data, in
        // that order in the API call.
        val sessionRequestBody =
            sessionID.toRequestBody(MULTIPART_MIME.toMediaTypeOrNull())
        val claimJobRequestBody =
            claimJobId.toRequestBody(MULTIPART_MIME.toMediaTypeOrNull())
        val imageFile = File(mediaURL)
        var imageRequestBody: RequestBody
        var mimeType: String
        if (isVideo) {
            imageRequestBody = imageFile.asRequestBody(VIDEO_MIME.toMediaTypeOrNull())
            mimeType = imageFile.name
        } else {
            imageRequestBody = imageFile.asRequestBody(IMAGE_MIME.toMediaTypeOrNull())
            mimeType = imageFile.name
        }
        val imageMultipart = MultipartBody.Part.createFormData(
            IMAGE_PART_NAME,
            mimeType,
            imageRequestBody
        )
        val response = warrantyApiService.uploadClaimImage(
            sessionRequestBody,
            claimJobRequestBody,
            imageMultipart
        )
        ApiResult.Success(response)
    } catch (e: Exception) {
        Timber.e(e)
        ApiResult.Error(e)
    }

    /**
     * The request is built with customerId first and b2bId second, the reverse of this method's
     * parameter order; keep that order in line with ApproverValidationRequest's constructor.
     */
    fun validateApprover(b2bId: String, customerId: String) = flow {
        emit(ApiResult.Loading)
        val validationRequest =
            ApproverValidationRequest(customerId, b2bId)
        val result = warrantyApiService.validateApprover(validationRequest)
        emit(ApiResult.Success(result.body()!!))
    }.flowOn(Dispatchers.IO)
        .catch { throwable ->
            Timber.e(throwable)
            emit(ApiResult.Error(Exception(throwable)))
        }

    /**
     * The part names become form-data field names. The MIME strings are turned into media types
     * with toMediaTypeOrNull, which gives null instead of throwing when a string cannot be parsed.
     */
    companion object {
        const val MULTIPART_MIME = "multipart/form-data"
        const val VIDEO_MIME = "video/*"
        const val IMAGE_MIME = "image/*"
        const val IMAGE_PART_NAME = "Image"
        const val DATALOG_PART_NAME = "Datalog"
        const val OCTET_STREAM_MIME = "application/octet"
    }
}
