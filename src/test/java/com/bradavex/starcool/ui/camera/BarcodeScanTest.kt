/*
 * Draws a CODE_128 barcode of a container number into a bitmap and feeds it to the barcode
 * analyzer directly, not through the camera. One test opens CameraActivity from the warranty
 * screen's button, analyzes a frame there, and returns the result to MainActivity through
 * Robolectric's activity-result shadows. The other test runs BarcodeTextAnalyzer with this class's
 * own LiveData and view model, and checks that a number failing the check-digit test does not
 * replace the last accepted one. Native graphics mode is set so the bitmap pixels are real.
 */
package com.bradavex.starcool.ui.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import camera.BitmapFrame
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * A camera frame holding a container-number barcode: the warranty screen's camera button opens
 * CameraActivity, which reads it and hands the number back; and the check-digit rule of
 * CameraViewModel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScanTest {
    /**
     * Each test gets a new instance, so this view model and the LiveData start empty per test.
     */
    private val viewModel = CameraViewModel()
    private val read = MutableLiveData<String>()
    private val owner = object : LifecycleOwner {
        // createUnsafe builds a registry without main-thread checks; the analyzer gets it as its
        // lifecycle, and the test never moves it through lifecycle events.
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private fun frame(code: String): Bitmap {
        // The barcode matrix is 560 × 480 pixels, 80 less than the bitmap's width.
        val bars = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 560, 480)
        val picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.WHITE)
        for (x in 0 until bars.width) for (y in 0 until bars.height) {
            // Shifting x by 40 leaves a 40-pixel white margin on each side, since (640 − 560) / 2
            // = 40.
            if (bars.get(x, y)) picture.setPixel(x + 40, y, Color.BLACK)
        }
        return picture
    }

    private fun scan(code: String) {
        // Drains the looper before and after the analysis, so the value the analyzer hands to read
        // is applied before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Uses the view model's cropPercentages, so the analyzer reads the same region it would in
        // the app.
        BarcodeTextAnalyzer(owner.lifecycle, read, viewModel.cropPercentages).analyze(BitmapFrame(frame(code)))
        shadowOf(Looper.getMainLooper()).idle()
        // An empty string is submitted when nothing was read.
        viewModel.submitParsedInput(read.value ?: "")
    }

    @Test
    fun frameWithContainerBarcodeFillsTheWarrantyContainerField() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectDestination(R.id.navigation_warranty)
        shadowOf(Looper.getMainLooper()).idle()
        main.requireViewById<View>(R.id.settings_clear_button).performClick()
        // Captures the request made for a result, whose intent then starts the camera activity.
        val started = shadowOf(main).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        camera.analyzer.analyze(BitmapFrame(frame("CSQU3054383")))
        // Advances the looper clock by two seconds so delayed tasks up to that time run; the
        // activity must be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(camera.isFinishing)
        // Hands the camera's result code and intent back to MainActivity as the answer to its
        // original request.
        shadowOf(main).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CSQU3054383", main.requireViewById<TextView>(R.id.settings_name_input).text.toString())
    }

    @Test
    fun wrongCheckDigitKeepsPreviousNumber() {
        scan("CSQU3054383")
        // Differs from the first number only in its last character, so it fails the check digit
        // and the view model keeps the earlier result.
        scan("CSQU3054384")
        assertEquals("CSQU3054383", viewModel.result.value)
    }
}
