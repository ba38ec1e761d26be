/*
 * Tests the capture screen and the view model that stores photos. The capture test starts
 * ImageCaptureActivity, taps the first bottom button and waits for a thumbnail. Closing the screen
 * returns the photo paths under PICTURES_ARRAY, and tapping the thumbnail starts the gallery,
 * which the test builds from the recorded intent. The size test saves a byte array directly
 * through ImageActivityViewModel, which is backed by an in-memory Room database. Both tests poll
 * with local helpers that drain the main looper and sleep between tries.
 */
package com.bradavex.starcool.ui.imagepicker

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.StackView
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import androidx.room.Room
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.data.MediaRepository
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel
import media.Media
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat

/**
 * A photo taken on the capture screen goes back to the claim and shows in the gallery; photos land
 * in the media folder and the media table, and over 5 MiB they are listed but not selected.
 */
@RunWith(RobolectricTestRunner::class)
class MediaCaptureTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so each test instance starts with empty tables; main-thread queries are allowed
     * because the tests read from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, StarCoolDB::class.java).allowMainThreadQueries().build()
    private val viewModel = ImageActivityViewModel(
            MediaFileStorage(app, SimpleDateFormat("yyyyMMdd_HHmmSS")), MediaRepository(db.errorDao()))

    /**
     * Polls up to 100 times about 20 ms apart, roughly two seconds in all, and returns the first
     * non-empty media list, or an empty list on timeout.
     */
    private fun listed(): List<Media> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.mediaListLiveData.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(20)
        }
        return emptyList()
    }

    /**
     * Tries up to 250 times about 20 ms apart, roughly five seconds in all, draining the looper
     * each time, and fails with an AssertionError on timeout.
     */
    private fun await(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun photoTakenIsHandedToTheClaimAndShownInTheGallery() {
        val capture = Robolectric.buildActivity(ImageCaptureActivity::class.java,
                Intent(app, ImageCaptureActivity::class.java)).setup().get()
        // The first child of bottom_buttons is the button that takes the photo.
        capture.requireViewById<ViewGroup>(R.id.bottom_buttons).getChildAt(0).performClick()
        val thumbnails = capture.requireViewById<StackView>(R.id.thumbnail_stack)
        await { thumbnails.adapter.count == 1 }

        capture.requireViewById<View>(R.id.close_button).performClick()
        assertTrue(capture.isFinishing)
        // Closing returns one file path per photo under PICTURES_ARRAY, and single() requires
        // exactly one.
        val photo = File(shadowOf(capture).resultIntent.getStringArrayExtra("PICTURES_ARRAY")!!.single())
        assertTrue(photo.length() > 0)

        // The view for the first thumbnail is created through the stack's adapter; clicking it
        // starts the gallery.
        thumbnails.adapter.getView(0, null, thumbnails).performClick()
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java,
                shadowOf(capture).nextStartedActivity).setup().get()
        val shown = gallery.requireViewById<RecyclerView>(R.id.r4)
        // The gallery list must show the one photo just taken.
        await { shown.adapter!!.itemCount == 1 }
    }

    @Test
    fun photoOverFiveMiBIsNotSelected() {
        // 5 × 1024 × 1024 + 1 = 5,242,881 bytes, one byte over 5 MiB.
        viewModel.savePicture(ByteArray(5 * 1024 * 1024 + 1), "CLAIM1")
        // single() also checks that the oversized photo is still listed, exactly once.
        assertFalse(listed().single().selected)
    }
}
