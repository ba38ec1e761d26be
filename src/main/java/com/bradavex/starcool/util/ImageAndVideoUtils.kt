/*
 * Stateless media helpers: one converts a camera frame to a bitmap pixel by pixel, one crops and
 * rotates a bitmap, and one formats a video's length from its metadata.
 */
package com.bradavex.starcool.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.media.MediaMetadataRetriever

object ImageAndVideoUtils {

    /** Converts a YUV_420_888 camera frame to an ARGB bitmap. */
    @JvmStatic
    fun toBitmap(image: Image): Bitmap {
        // Planes arrive in Y, U, V order.
        val (yPlane, uPlane, vPlane) = image.planes
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Offsets use each plane's own row and pixel strides, so padded rows and
                // interleaved chroma are both read; "and 0xff" turns the signed byte into 0..255.
                val y = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xff
                // Chroma is subsampled two by two: pixels (0,0), (0,1), (1,0) and (1,1) share one
                // U and one V sample.
                val uvIndex = (row / 2) * uPlane.rowStride + (col / 2) * uPlane.pixelStride
                val u = (uPlane.buffer.get(uvIndex).toInt() and 0xff) - 128
                val v = (vPlane.buffer.get((row / 2) * vPlane.rowStride + (col / 2) * vPlane.pixelStride).toInt() and 0xff) - 128
                // Each channel is clamped: with y=250 and v=100 red computes to 390 and is stored
                // as 255.
                pixels[row * width + col] = Color.rgb(
                        (y + 1.402f * v).toInt().coerceIn(0, 255),
                        (y - 0.344f * u - 0.714f * v).toInt().coerceIn(0, 255),
                        (y + 1.772f * u).toInt().coerceIn(0, 255))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Cuts rect out of bitmap, then turns it upright by rotationDegrees. */
    @JvmStatic
    fun rotateAndCrop(bitmap: Bitmap, rotationDegrees: Int, rect: Rect): Bitmap {
        val matrix = Matrix()
        // createBitmap sizes the result to the rotated region, so 90 or 270 degrees swaps its
        // width and height; a rect outside the bitmap makes createBitmap throw.
        matrix.preRotate(rotationDegrees.toFloat())
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true)
    }

    /** The length of the video at path as "mm:ss", or "" when it can't be read. */
    @JvmStatic
    fun getVideoDuration(path: String): String {
        val retriever = MediaMetadataRetriever()
        // A bad path and a non-numeric duration both raise RuntimeExceptions and end in "".
        return try {
            retriever.setDataSource(path)
            // The duration is in milliseconds and a missing value counts as 0: 125400 ms gives
            // "02:05"; minutes never wrap into hours, so 3700 s gives "61:40".
            val seconds = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) / 1000
            String.format("%02d:%02d", seconds / 60, seconds % 60)
        } catch (e: RuntimeException) {
            ""
        } finally {
            // Runs on success and failure alike.
            retriever.release()
        }
    }
}
