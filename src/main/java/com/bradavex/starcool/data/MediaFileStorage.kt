/*
 * Keeps binary data, photos and videos as files in an external_files directory obtained from
 * Application, creating that directory when it is missing. getFile names files directly in it and
 * getMediaFile in its Media subfolder; the save methods build names from a caller value and a date
 * and write bytes there. saveVideo copies the fixed Camera/video.mp4 from createVideoFile to a
 * timestamped Media file.
 */
package com.bradavex.starcool.data

import android.app.Application
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

class MediaFileStorage @Inject constructor(
        private val application: Application,
        @Named("date_file_format") private val dateFormatter: SimpleDateFormat
) : Repository(){

    companion object {
        private const val EXTERNAL_FILES_DIR = "external_files"
        private const val  BIN_EXTENSION = "bin"
        private const val JPG_EXTENSION = "jpg"
        private const val MP4_EXTENSION = "mp4"
        private const val MEDIA_DIR = "Media"
    }

    private fun getExternalDir() : File? {
        val externalDir = application?.getExternalFilesDir(EXTERNAL_FILES_DIR)
        if (externalDir != null && !externalDir?.exists()!!) {
            externalDir.mkdirs()
        }

        return externalDir
    }

    /**
     * If getExternalDir returns null, this File constructor treats fileName as a path on its own.
     */
    fun getFile(fileName: String): File {
        return File(getExternalDir(), fileName)
    }

    fun getMediaFile(fileName: String): File {
        return File(getExternalDir().toString() + File.separator + MEDIA_DIR, fileName)
    }

    fun deleteFile(name: String): Boolean {
        return getFile(name).delete()
    }

    fun createVideoFile(): File {
        val dir = getFile("Camera")
        dir.mkdir()
        val file = File (dir.path + File.separator + "video.mp4")
        // createNewFile leaves an existing video.mp4 untouched, so every call hands back the same
        // path.
        file.createNewFile()
        return file
    }

    fun saveBinary(bytes: ByteArray, containerId: String, date: Date): File {
        // The name uses Date.toString rather than the injected formatter.
        val file = getFile("${containerId}_$date.$BIN_EXTENSION")
        file.writeBytes(bytes)
        return file
    }

    fun saveImage(bytes: ByteArray, namePrefix: String): File {
        val timeStamp = dateFormatter.format(Date())
        val file = getFile("${namePrefix}_${timeStamp}.$JPG_EXTENSION")
        file.writeBytes(bytes)
        return file
    }

    fun saveVideo(namePrefix: String): File {
        // The copy takes the current contents of Camera/video.mp4, which is empty if
        // createVideoFile has just made it.
        val vidFile = createVideoFile()
        val timeStamp = dateFormatter.format(Date())
        val file = getMediaFile( "${namePrefix}_${timeStamp}.$MP4_EXTENSION")
        // Overwrite replaces an earlier file with the same prefix and timestamp; copyTo also
        // creates the missing Media folder.
        vidFile.copyTo(file, true)
        return file
    }

    fun saveVideoBytes(bytes: ByteArray, namePrefix: String): File {
        val timeStamp = dateFormatter.format(Date())
        val file = getFile("${namePrefix}_${timeStamp}.$MP4_EXTENSION")
        file.writeBytes(bytes)
        return file
    }
}
