/*
 * Uploads a warranty claim's media files and optional data log through the repository, then posts
 * the claim and reports the outcome to the screen. submitting is true while either operation runs,
 * uploadProgress receives an error string resource id, and finished receives the post result.
 * uploadClaimFiles writes the uploaded URIs back into the same ClaimRequest (each job's mediaUris
 * and dataLogUri). postClaim's analytics then read mediaUris.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.R
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.model.UploadResult
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.PartType
import com.bradavex.starcool.util.Analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ConfirmListViewModel @Inject constructor (
  private val warrantyRepository: WarrantyRepository,
  private val analytics: Analytics
) : ViewModel() {

  private val _submitting = MutableLiveData(false)
  val submitting: MutableLiveData<Boolean> = _submitting

  /**
   * Holds a string resource id for an error message, not a count; upload counts are reported
   * through progressCallback instead.
   */
  private val _uploadProgress = MutableLiveData<Int>()
  val uploadProgress: MutableLiveData<Int> = _uploadProgress

  private val _finished = MutableLiveData<Boolean>()
  val finished: MutableLiveData<Boolean> = _finished

  fun postClaim(claimRequest: ClaimRequest) {
    viewModelScope.launch {
      warrantyRepository.postClaim(claimRequest).collect {
        when (it) {
          is ApiResult.Error -> {
            _submitting.value = false
            _uploadProgress.value = R.string.error_unknown_try_again
          }
          // Loading sets the busy flag; both Error and Success clear it.
          ApiResult.Loading -> {
            _submitting.value = true
          }
          is ApiResult.Success -> {
            _submitting.value = false

            val claimJobDetails = claimRequest.jobs.map { job ->
              val partNumber = job.partsDetails?.oldItemNumber ?: job.parItemId
              val newPartNumber = job.partsDetails?.newItemNumber ?: ""
              // Each job becomes one detail entry, for example a refrigerant job with two uploaded
              // media URIs gives true and 2 for the last two fields.
              Analytics.WarrantyAction.ClaimDetail(
                partNumber,
                newPartNumber,
                job.partType == PartType.REFRIGERANT,
                (claimRequest.localDataLogUrl != null),
                (job.mediaUris?.size ?: 0)
              )
            }
            val containerCode = claimRequest.warrantyCheck.containerCode
            analytics.logEvent(
              Analytics.AnalyticsEvent.Warranty(
                Analytics.WarrantyAction.FilledClaim(
                  containerCode,
                  claimJobDetails
                )
              )
            )

            // A Success carrying false is treated as a failure: the error message is shown and
            // finished receives false.
            if (!it.data) {
              _uploadProgress.value = R.string.error_unknown_try_again
            }
            _finished.value = it.data
          }
        }
      }
    }
  }

  fun uploadClaimFiles(
    claimRequest: ClaimRequest,
    progressCallback: ((Int, Int) -> Unit)? = null,
    finishCallback: (List<ApiResult<UploadResult>>) -> Unit
  ) {
    _submitting.value = true
    val results = mutableListOf<ApiResult<UploadResult>>()
    // For example, two jobs with 3 and 2 media files plus a non-blank data log give a total of 6.
    var total = 0
    claimRequest.jobs.forEach { job ->
      total += job.aboutRepair.mediaFiles?.size ?: 0
    }
    if (!claimRequest.localDataLogUrl.isNullOrBlank()) {
      total += 1
    }
    var progress = 0
    viewModelScope.launch {
      val sessionId = claimRequest.sessionID
      claimRequest.jobs.forEach { job ->
        // ask repo to upload the media file
        val localResults = mutableListOf<ApiResult<UploadResult>>()
        // go through each job and upload the associated medias
        job.aboutRepair.mediaFiles?.map { file ->
          val isVideo = (file.contains("mp4") || file.contains("video"))
          // Each file uploads on IO in its own coroutine, counted on the main thread; joinAll waits for all of this job's uploads
          // before its mediaUris are set, so jobs run one after another while a job's files upload
          // in parallel.
          launch {
            val result = withContext(Dispatchers.IO) { warrantyRepository.uploadMediaSynchronized(sessionId, job.claimJobId, file, isVideo) }

            // Results are appended in completion order, so they may not match the order of
            // mediaFiles.
            localResults += result
            progress += 1
            progressCallback?.invoke(progress, total)
          }
        }?.joinAll()

        // grab the uri from the upload
        job.mediaUris = localResults
          .filterIsInstance<ApiResult.Success<UploadResult>>()
          .map { it.data.uri }
        // Only media results reach finishCallback; the data log outcome appears only in
        // claimRequest.dataLogUri.
        results += localResults
      }
      // if a local datalog exists.. upload it as well
      val dataLogJob = launch(Dispatchers.IO) {
        val localDataLog = claimRequest.localDataLogUrl
        if (localDataLog != null) {
          val result = warrantyRepository.uploadDLSynchronized(sessionId, localDataLog)
          if (result is ApiResult.Success) {
            claimRequest.dataLogUri = result.data.uri
          }
          progress += 1
          progressCallback?.invoke(progress, total)
        }
      }
      // Waiting here ensures dataLogUri is set before the busy flag clears and finishCallback
      // runs.
      dataLogJob.join()

      _submitting.value = false
      finishCallback(results)
    }

  }
}
