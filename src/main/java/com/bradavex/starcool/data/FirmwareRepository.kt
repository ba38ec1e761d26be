/*
 * Keeps firmware metadata in preferences and firmware binaries in a cache folder. synchronize
 * fetches the info in the background, stores it and stamps lastSync, which isCacheFresh compares
 * against a five-minute window; bytes serves a binary from disk, downloading and saving it when
 * the read fails.
 */
package com.bradavex.starcool.data

import app.sync.FirmwareApi
import com.bradavex.starcool.model.FirmwareInfo
import java.io.File
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class FirmwareRepository @Inject constructor(
    private val service: FirmwareApi,
    private val preferences: AppPreferences,
    @Named("CacheFolder") private val folder: File,
) : Repository() {
    /**
     * Starts at the epoch, so isCacheFresh returns false until a synchronize has completed.
     */
    private var lastSync = Date(0L)

    fun getStoredInfo() = preferences.firmwareInfo

    fun isCacheFresh(): Boolean {
        return (Date().time - lastSync.time) < CACHE_TTL_MS
    }

    private fun buildFile(info: FirmwareInfo): File {
        // Version 3, revision 7 gives S0003_07.bin, one file per version and revision pair.
        return File(folder, String.format("S%04d_%02d.bin", info.version, info.revision))
    }

    fun bytes(info: FirmwareInfo?): Flow<ByteArray?> = flow {
        // A null info emits null without touching disk or network.
        emit(info?.let {
            val file = buildFile(it)
            // Read the cached file; on failure download the firmware and cache it
            try {
                file.readBytes()
            } catch (_: Throwable) {
                val payload = service.downloadFirmware().body()?.bytes()
                // With no response body nothing is written and the flow emits null.
                payload?.let {
                    file.writeBytes(payload)
                }
                payload
            }
        })
    }

    fun synchronize() {
        scope.launch {
            mutableState.postValue(State.Idle)
            val response = service.getFirmwareInfo()
            val info = response.body()!!
            preferences.firmwareInfo = info
            lastSync = Date()
            mutableState.postValue(State.Content)
        }
    }

    companion object {
        private const val CACHE_TTL_MS = 5 * 60 * 1000L // 5 minutes
    }
}
