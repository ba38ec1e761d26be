/*
 * Keeps a local database of service guides in step with a remote API and saves guide content as
 * files in a folder, one file per guide id. Guide lists and single guides are read as flows from
 * the dao. Category filters are stored in preferences as strings. syncFromRemote sends the stored
 * request time, applies each returned guide to the dao and then stores a new request time from a
 * response header. downloadGuide resolves a URL from its source, streams it into fileFor(guide)
 * and reports success or failure through a callback run on the main dispatcher.
 */
package com.bradavex.starcool.data

import app.sync.ServiceGuideApi
import app.sync.VimeoApi
import com.bradavex.starcool.db.ServiceGuideDao
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.model.ServiceGuide
import com.bradavex.starcool.model.ServiceGuideCategory
import com.bradavex.starcool.model.VimeoConfiguration
import com.bradavex.starcool.model.vimeoId
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response
import timber.log.Timber

class ServiceGuideRepository @Inject constructor(
    private val service: ServiceGuideApi,
    private val dao: ServiceGuideDao,
    @Named("GuidesFolder") val folder: File,
    val vimeoApiService: VimeoApi,
    private val client: OkHttpClient,
    private val preferences: AppPreferences,
) : Repository() {
    val directory: File
        get() = folder

    fun observeByLanguage(language: Language = Language.current): Flow<List<ServiceGuide>> = getAsDualLanguage(language, dao::observeByLanguage) { it.groupId }

    fun observeGuide(id: String): Flow<ServiceGuide> = dao.observeById(id)

    /**
     * Stored strings are mapped back with valueOf, so a stored string that matches no enum
     * constant throws IllegalArgumentException.
     */
    fun getCategories(): Set<ServiceGuideCategory> = preferences.serviceGuideCategories.map { ServiceGuideCategory.valueOf(it) }.toSet()

    fun saveCategories(set: Set<ServiceGuideCategory>) {
        preferences.serviceGuideCategories = set.map { it.value }.toSet()
    }

    fun clearCategories() = saveCategories(emptySet())

    fun setBookmarked(bookmarked: Boolean, id: String) = dao.updateBookmark(bookmarked, id)

    /**
     * The file is named only by the guide id, so downloading the same guide again writes to the
     * same file.
     */
    fun fileFor(serviceGuide: ServiceGuide) = File(folder, guideId(serviceGuide))

    private fun guideId(serviceGuide: ServiceGuide) = serviceGuide.id

    sealed interface DownloadSource {
        data class Pdf(val url: String) : DownloadSource
        object NoSource : DownloadSource
        object VimeoSource : DownloadSource
    }


    /**
     * Runs in a new IO scope and returns its Job. Each path ends in exactly one completion call:
     * true only after a finished download, and false on any missing id, failed request, empty body
     * or missing resource.
     */
    fun downloadGuide(resource: DownloadSource, serviceGuide: ServiceGuide, completion: (Boolean) -> Unit) = CoroutineScope(Dispatchers.IO).launch {
        val url = when (resource) {
            is DownloadSource.Pdf -> resource.url
            is DownloadSource.NoSource -> null
            is DownloadSource.VimeoSource -> {
                val vimeoId: String? = serviceGuide.vimeoId()
                if (vimeoId == null) {
                    reportFailed(completion)
                    return@launch
                }
                val configurationResponse: Response<VimeoConfiguration> = try {
                    vimeoApiService.getVimeoConfiguration(vimeoId)
                } catch (e: Exception) {
                    reportFailed(completion)
                    return@launch
                }
                val configuration = configurationResponse.body()
                if (configuration == null) {
                    reportFailed(completion)
                    return@launch
                } else {
                    // Digits are pulled out of the quality label, so "720p" gives 720. A label
                    // with no digits gives Int.MAX_VALUE and is picked last. Given 360p and 1080p,
                    // minByOrNull picks 360p. An empty progressive list gives null, which is then
                    // reported as a failure.
                    fun VimeoConfiguration.Resource.quality() = quality.filter(Char::isDigit).toIntOrNull() ?: Int.MAX_VALUE
                    val progressiveResource = configuration
                        .request
                        .files
                        .progressive
                        .minByOrNull { resource -> resource.quality() }
                    if (progressiveResource == null) {
                        reportFailed(completion)
                        return@launch
                    }
                    progressiveResource.url
                }
            }
        }
        if (url != null) {
            download(url, fileFor(serviceGuide), completion)
        } else {
            reportFailed(completion)
        }
    }

    /**
     * execute blocks the calling thread, which is the IO dispatcher when this is called from
     * downloadGuide.
     */
    private suspend fun download(url: String, file: File, callback: (Boolean) -> Unit) {
        val request = Request.Builder().url(url).build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: Exception) {
            reportFailed(callback)
            return
        }
        val body = response.body
        if (body == null) {
            withContext(Dispatchers.Main) {
                callback.invoke(false)
            }
            return
        }
        // Any status outside 2xx, such as 404, closes the response and reports failure without
        // writing the file.
        if (response.code !in 200..299) {
            response.close()
            reportFailed(callback)
            return
        }
        try {
            val length = body.contentLength()
            val input = body.byteStream()
            // For example, a body announcing 500 bytes is read with a 500-byte array, while an
            // unknown length of -1 falls back to the default size.
            file.outputStream().use { outputStream ->
                // the announced size as buffer when it fits within the default one, otherwise the default one
                val data = ByteArray(if (length in 1..DEFAULT_BUFFER_SIZE.toLong()) length.toInt() else DEFAULT_BUFFER_SIZE)
                var count: Int
                // read returns -1 at end of stream, which ends the loop. A count of 0 writes
                // nothing and the loop reads again.
                while (input.read(data).also { count = it } >= 0) {
                    outputStream.write(data, 0, count)
                }
            }
        } catch (e: Exception) {
            reportFailed(callback)
            return
        }
        // Success is reported only after use has closed the output stream.
        withContext(Dispatchers.Main) { callback.invoke(true) }
    }

    /**
     * Switches to Main so the callback can touch the UI.
     */
    private suspend fun reportFailed(callback: (Boolean) -> Unit) = withContext(Dispatchers.Main) { callback.invoke(false) }

    fun syncFromRemote() {
        scope.launch {
            // postValue is used because this coroutine runs off the main thread.
            mutableState.postValue(State.Loading)
            val response = service.getServiceGuides(preferences.serviceGuideRequestTime)
            Timber.d("response from server : $response ")
            response.body()!!.forEach { guide ->
                when (guide.publishState) {
                    PublishState.UNPUBLISHED, PublishState.PUBLISHED -> {
                        dao.insert(guide)
                    }
                    PublishState.DELETED -> {
                        dao.deleteById(guide.id)
                    }
                }
            }
            // A value that does not parse as a Long is only logged, and the previous request time
            // is kept for the next sync.
            val requestTime = response.headers()[requestTimeHeader]
            if (requestTime != null) {
                try {
                    preferences.serviceGuideRequestTime = requestTime.toLong()
                } catch (e: Exception) {
                    Timber.d("Invalid time stamp fetched from the server")
                }
            }
            mutableState.postValue(State.Content)
        }
    }
}
