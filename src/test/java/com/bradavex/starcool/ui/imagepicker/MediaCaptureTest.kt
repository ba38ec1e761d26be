package com.bradavex.starcool.ui.imagepicker

import android.os.Looper
import androidx.room.Room
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.data.MediaRepository
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel
import media.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat

/**
 * Photos taken for a claim land in the media folder and the media table; over 5 MiB they are
 * listed but not selected.
 */
@RunWith(RobolectricTestRunner::class)
class MediaCaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, StarCoolDB::class.java).allowMainThreadQueries().build()
    private val viewModel = ImageActivityViewModel(
            MediaFileStorage(app, SimpleDateFormat("yyyyMMdd_HHmmSS")), MediaRepository(db.errorDao()))

    private fun listed(): List<Media> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.mediaListLiveData.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(20)
        }
        return emptyList()
    }

    @Test
    fun photoIsStoredAndListedSelected() {
        viewModel.savePicture(ByteArray(1000), "CLAIM1")
        val media = listed().single()
        assertEquals(1000L, File(media.url).length())
        assertTrue(File(media.url).name.startsWith("CLAIM1_"))
        assertTrue(media.selected)
    }

    @Test
    fun photoOverFiveMiBIsNotSelected() {
        viewModel.savePicture(ByteArray(5 * 1024 * 1024 + 1), "CLAIM1")
        assertFalse(listed().single().selected)
    }
}
