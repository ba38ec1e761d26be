package com.bradavex.starcool.ui.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import camera.BitmapFrame
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A camera frame holding a container-number barcode, read through BarcodeTextAnalyzer into
 * CameraViewModel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScanTest {
    private val viewModel = CameraViewModel()
    private val read = MutableLiveData<String>()
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private fun scan(code: String) {
        val bars = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 560, 480)
        val picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.WHITE)
        for (x in 0 until bars.width) for (y in 0 until bars.height) {
            if (bars.get(x, y)) picture.setPixel(x + 40, y, Color.BLACK)
        }
        val file = File.createTempFile("frame", ".png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        shadowOf(Looper.getMainLooper()).idle()
        BarcodeTextAnalyzer(owner.lifecycle, read, viewModel.cropPercentages)
                .analyze(BitmapFrame(file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }))
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.submitParsedInput(read.value ?: "")
    }

    @Test
    fun frameWithContainerBarcodeGivesContainerNumber() {
        scan("CSQU3054383")
        assertEquals("CSQU3054383", viewModel.result.value)
    }

    @Test
    fun wrongCheckDigitKeepsPreviousNumber() {
        scan("CSQU3054383")
        scan("CSQU3054384")
        assertEquals("CSQU3054383", viewModel.result.value)
    }
}
