/*
 * Converts the bitmap's pixels once, in the constructor, into three YUV_420_888 planes with pixel
 * stride 1, and serves them as a CameraX analysis frame; unlike frames that CameraX delivers,
 * close() releases nothing and the timestamp is always 0.
 */
package camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.nio.ByteBuffer

/**
 * Stands in for a CameraX analysis frame from the device camera (no camera here): a YUV_420_888
 * frame made from a picture, e.g. an image file, with the rotation a camera would report. Hand it
 * to CameraActivity.analyzer.
 */
class BitmapFrame(bitmap: Bitmap, private val rotation: Int = 0) : ImageProxy {
    private val w = bitmap.width
    private val h = bitmap.height
    private val yuv: Array<BytePlane>
    private var crop = Rect(0, 0, w, h)

    init {
        val argb = IntArray(w * h)
        bitmap.getPixels(argb, 0, w, 0, 0, w, h)
        val y = ByteArray(w * h)
        val cw = (w + 1) / 2
        val u = ByteArray(cw * ((h + 1) / 2))
        val v = ByteArray(u.size)
        for (i in argb.indices) {
            val r = Color.red(argb[i]); val g = Color.green(argb[i]); val b = Color.blue(argb[i])
            y[i] = (0.299f * r + 0.587f * g + 0.114f * b).toInt().toByte()
            val c = (i / w / 2) * cw + (i % w) / 2
            u[c] = (128 - 0.169f * r - 0.331f * g + 0.5f * b).toInt().coerceIn(0, 255).toByte()
            v[c] = (128 + 0.5f * r - 0.419f * g - 0.081f * b).toInt().coerceIn(0, 255).toByte()
        }
        yuv = arrayOf(BytePlane(y, w), BytePlane(u, cw), BytePlane(v, cw))
    }

    private class BytePlane(private val bytes: ByteArray, private val stride: Int) : Image.Plane(), ImageProxy.PlaneProxy {
        override fun getRowStride() = stride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    private val image = object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = Array(3) { yuv[it] }
        override fun close() {}
    }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = w
    override fun getHeight() = h
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = Array(3) { yuv[it] }
    override fun close() {}
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
    override fun getImage(): Image = image
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = 0L
        override fun getRotationDegrees() = rotation
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
}
