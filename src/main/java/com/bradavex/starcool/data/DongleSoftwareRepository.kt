/*
 * Fetches dongle software metadata from a remote API, keeps the latest accepted copy in app
 * preferences, and stores downloaded software as a zip in a cache folder. getDongleSoftwareInfo
 * reports the fetch as loading, success or error. dongleSoftwareFile returns a cached zip, or
 * downloads one only when asked. synchronize runs in the repository scope at most once per five
 * minutes, sharing lastSync with isCacheFresh. It downloads a newer version and saves its info
 * only after the download passes size and checksum checks.
 */
package com.bradavex.starcool.data

import app.sync.DongleSoftwareApi
import com.bradavex.starcool.model.DongleSoftwareInfo
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.util.VersioningUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

class DongleSoftwareRepository @Inject constructor(
    private val service: DongleSoftwareApi,
    private val preferences: AppPreferences,
    @Named("CacheFolder") private val folder: File) : Repository() {

    /**
     * Starts at the epoch, so the first isCacheFresh call is always false.
     */
    private var lastSync = Date(0)
    companion object {
        // 5 minutes
        private const val CACHE_TTL = 5L * 60L * 1000L
    }

    fun getCachedInfo(): DongleSoftwareInfo? {
        return preferences.dongleSoftwareInfo
    }

    fun getDongleSoftwareInfo(): Flow<ApiResult<DongleSoftwareInfo>> {
        return flow {
            emit(ApiResult.Loading)
            val result = service.getDongleSoftwareInfo()
            // A null body makes the double-bang throw, and the catch below turns that into an
            // Error emission.
            preferences.dongleSoftwareInfo = result.body()!!
            emit(ApiResult.Success(preferences.dongleSoftwareInfo!!))
        }
            .flowOn(Dispatchers.IO)
            .catch { cause ->
                emit(ApiResult.Error(cause))
                Timber.e(cause)
            }
    }

    private fun buildCacheFile(info: DongleSoftwareInfo): File {
        val file = File(folder, "dongle-${info.version}.zip")
        val basePath = folder.canonicalPath
        val filePath = file.canonicalPath
        // Rejects a version whose canonical path escapes the folder, e.g. "../x" resolving to the
        // parent, by throwing IllegalArgumentException.
        require(filePath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)) {
            "Cache file for version ${info.version} is outside of the cache folder"
        }
        return file
    }

    private suspend fun downloadZip(info: DongleSoftwareInfo): File {
        val cached = buildCacheFile(info)

        val response = service.downloadDongleSoftware()
        Timber.d("response from server : $response ")

        // A missing body writes nothing, so the returned file may not exist or may be stale.
        response.body()?.bytes()?.let { cached.writeBytes(it) }
        return cached
    }

    fun dongleSoftwareFile(info: DongleSoftwareInfo?, download : Boolean = false): Flow<File?> {
        return flow {

            if (info == null) {
                return@flow emit(null)
            }

            val cached = buildCacheFile(info)

            // An existing file is returned without re-downloading or re-verifying it.
            if (cached.exists()) {
                return@flow emit(cached)
            }

            val result: File? = if (download) downloadZip(info)  else null

            emit(result)
        }
    }

    fun isCacheFresh(): Boolean {
        return Date().time - lastSync.time < CACHE_TTL
    }

    fun synchronize() {
        if (isCacheFresh().not()) {
            scope.launch {
                mutableState.postValue(State.Loading)
                val result = service.getDongleSoftwareInfo()
                val info = result.body()!!

                Timber.d("response from server : $info ")

                // record the sync time regardless of the version
                lastSync = Date()

                // With nothing stored, "0.0" stands in so that any newer remote version triggers a
                // download.
                val currentVersion = preferences.dongleSoftwareInfo?.version ?: "0.0"

                when (VersioningUtils.isNewerVersion(currentVersion, info.version)) {
                    true -> {

                        val cached = downloadZip(info)
                        // The download must be non-empty and match the advertised size, or the
                        // stored info stays unchanged.
                        if (cached.exists() && cached.length() == info.fileSize.toLong() && cached.length() > 0) {
                            // verify the checksum
                            val checksum = VersioningUtils.md5Hex(cached.readBytes())
                            // If no checksum can be computed or none is advertised, the info is
                            // accepted on size alone.
                            if (checksum != null && info.md5Checksum.length > 0) {
                                // Only the computed hex is upper-cased, so the advertised checksum
                                // must already be upper-case to match.
                                if (info.md5Checksum == checksum.uppercase()) {
                                    preferences.dongleSoftwareInfo = info
                                }
                            } else {
                                preferences.dongleSoftwareInfo = info
                            }
                        }
                    }
                    false -> { /* do nothing */ }
                }
                // Posted whether or not the new info was stored.
                mutableState.postValue(State.Content)
            }
        }
    }
}
