/*
 * Turns each camera frame into a bitmap, crops a centered region sized by the crop-percentage
 * pair, rotates it upright, and reads it. Reading uses the ML Kit barcode scanner in barcode mode
 * or the text recognizer otherwise, and writes the result into the shared result LiveData. If
 * either ML Kit client could not be created, the cropped bitmap goes to FrameBarcodeReader
 * instead, and any value it returns is posted. Every path must close the ImageProxy so that the
 * next frame is delivered. The ML Kit paths close it from the task's completion listener, after
 * the result listeners are attached.
 */
package com.bradavex.starcool.ui.camera

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.bradavex.starcool.util.ImageAndVideoUtils
import timber.log.Timber

class BarcodeTextAnalyzer(
        lifecycle: Lifecycle, private val result: MutableLiveData<String>,
        private val imageCropPercentages: MutableLiveData<Pair<Int, Int>>, private val barcodeMode: Boolean = false
) : ImageAnalysis.Analyzer {
    // Null where ML Kit can't run (no Play services); FrameBarcodeReader then reads the frames.
    private val textRecognizer: TextRecognizer? = runCatching { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }.getOrNull()
    /**
     * Public builder result passed to the scanner client below.
     */
    val barcodeOptions = BarcodeScannerOptions.Builder()
            // 0: all barcode formats
            .setBarcodeFormats(0)
            .build()
    /**
     * Null when creating the client throws, which sends frames to the fallback branch in analyze.
     */
    private val barcodeScanner = runCatching { BarcodeScanning.getClient(barcodeOptions) }.getOrNull()

    init {
        // Ties the recognizer and scanner to the owner's lifecycle so they can be closed with it.
        textRecognizer?.let { lifecycle.addObserver(it) }
        barcodeScanner?.let { lifecycle.addObserver(it) }
    }

    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        // A proxy without an underlying Image is closed and the frame is skipped.
        val image: Image = imageProxy.image ?: run { imageProxy.close(); return }

        val rotationDegrees: Int = imageProxy.imageInfo.rotationDegrees

        val imageHeight = image.height
        val imageWidth = image.width
        // This is integer division, so 1920x1080 gives 1 and 1280x320 gives 4, and only results
        // above 3 count as a wrong ratio.
        val ratio = imageWidth / imageHeight

        val bitmapImage: Bitmap = ImageAndVideoUtils.toBitmap(image)
        val rectBitmap = Rect(0, 0, imageWidth, imageHeight)

        // If the wrong ratio is passed in, try to adapt
        val cropPercentages: Pair<Int, Int> = imageCropPercentages.value ?: run { imageProxy.close(); return }
        // For example, Pair(90, 8) is halved to Pair(45, 8). It is posted, so the new value
        // reaches the LiveData on the main thread rather than being set at once.
        if (ratio > 3) {
            val twPercent = cropPercentages.first
            val thPercent = cropPercentages.second
            imageCropPercentages.postValue(Pair(twPercent / 2, thPercent))
        }

        val currentCropPercentages: Pair<Int, Int> = imageCropPercentages.value ?: run { imageProxy.close(); return }
        val twPercent = currentCropPercentages.first
        val thPercent = currentCropPercentages.second

        val leftOffset: Float
        val topOffset: Float
        // With a 90 or 270 degree rotation, the first percentage insets the frame's width and the
        // second its height; otherwise the two swap.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            leftOffset = twPercent / 100f
            topOffset = thPercent / 100f
        } else {
            leftOffset = thPercent / 100f
            topOffset = twPercent / 100f
        }

        // Half the fraction comes off each side. For example, 1920x1080 at 90 degrees with
        // Pair(90, 8) insets 864 left and right and 43 top and bottom, giving Rect(864, 43, 1056,
        // 1037).
        rectBitmap.inset((imageWidth * leftOffset / 2).toInt(), (imageHeight * topOffset / 2).toInt())

        val croppedBitmap: Bitmap = ImageAndVideoUtils
                .rotateAndCrop(bitmapImage, rotationDegrees, rectBitmap)
        // Fallback when an ML Kit client is missing; the proxy is closed right away because there
        // is no task to wait for.
        if (barcodeScanner == null || textRecognizer == null) {
            FrameBarcodeReader.read(croppedBitmap)?.let { result.postValue(it) }
            imageProxy.close()
            return
        }
        // Rotation 0 is passed because rotationDegrees was already handed to rotateAndCrop.
        val rotatedImage: InputImage = InputImage.fromBitmap(croppedBitmap, 0)

        if (barcodeMode) {
            val barcodeScanTask: Task<List<Barcode>> = scanBarcodes(rotatedImage)
            // A completion listener runs on both success and failure, so the proxy is closed
            // either way.
            barcodeScanTask.addOnCompleteListener { closeImageOnSuccess(imageProxy, it) }
        } else {
            val recognitionTask: Task<Text> = recognizeText(rotatedImage)

            recognitionTask.addOnCompleteListener { closeImageOnFailure(imageProxy, it) }
        }
    }

    /**
     * Listeners added without an executor run on the main thread, so result.value can be set
     * directly. With several barcodes, each raw value is set in turn and the last one remains.
     */
    private fun scanBarcodes(image: InputImage): Task<List<Barcode>> =
        barcodeScanner!!.process(image)
            .addOnSuccessListener { barcodes ->
                for (barcode in barcodes) {
                    result.value = barcode.rawValue
                }
            }
            .addOnFailureListener { e: Exception ->
                Timber.e(e)
                // UNAVAILABLE is logged as a model still downloading; any other error logs its
                // message if it has one.
                if (e is MlKitException && e.errorCode == MlKitException.UNAVAILABLE) {
                    Timber.e("Waiting for text recognition  or barcode model to be downloaded")
                } else {
                    e.message?.let { Timber.e(it) }
                }
            }

    /**
     * Sets the whole recognized text block as the result; failures are logged the same way as in
     * scanBarcodes.
     */
    private fun recognizeText(image: InputImage): Task<Text> =
        textRecognizer!!.process(image)
                .addOnSuccessListener { visionText ->
                    result.value = visionText.text
                }
                .addOnFailureListener { e: Exception ->
                    Timber.e(e)
                    if (e is MlKitException && e.errorCode == MlKitException.UNAVAILABLE) {
                        Timber.e("Waiting for text recognition  or barcode model to be downloaded")
                    } else {
                        e.message?.let { Timber.e(it) }
                    }
                }

    /**
     * The task is not inspected; closing the proxy is the only effect.
     */
    private fun closeImageOnSuccess(imageProxy: ImageProxy, task: Task<*>) {
        // Calling close here allows the next image to be computed
        imageProxy.close()
    }

    /**
     * Same as closeImageOnSuccess: the proxy is closed whatever the task's outcome.
     */
    private fun closeImageOnFailure(imageProxy: ImageProxy, task: Task<*>) {
        // Calling close here allows the next image to be computed
        imageProxy.close()
    }
}
