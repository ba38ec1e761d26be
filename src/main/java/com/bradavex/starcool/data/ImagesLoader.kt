/*
 * Loads bitmaps through Glide and keeps them in an in-memory LRU cache keyed by caller-chosen
 * strings. loadBitmap checks the cache first and otherwise blocks on a Glide download that fills
 * the cache; loadAllURLs prefetches each distinct URL using the URL as its key, and
 * loadImageWithCallback loads in the scope, then hands the bitmap and key to a callback on the
 * main thread.
 */
package com.bradavex.starcool.data

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.util.LruCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesLoader(val context: Context) : Repository() {
    /**
     * Ten megabytes, because getSize weighs each entry by its byteCount.
     */
    private val cacheSize = 1024 * 1024 * 10
    private val bitmapCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(cacheSize.toLong()) {
        override fun getSize(item: Bitmap?): Int = item?.byteCount ?: 1
    }

    private fun downloadBitmap(key: String, url: String): Bitmap {
        // This is running on a background thread and blocking

        val future = Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()

        // get blocks the calling thread until Glide finishes and throws if the load fails, in
        // which case nothing is cached.
        val bitmap = future.get()
        bitmapCache.put(key, bitmap)
        return bitmap
    }

    fun getCached(key: String): Bitmap? {
        return bitmapCache.get(key)
    }

    fun loadAllURLs(urls: List<String>) {
        // distinct avoids launching repeat downloads for a URL listed twice in one call.
        for (url in urls.distinct()) {
            scope.launch {
                loadBitmap(url, url)
            }
        }
    }

    fun loadBitmap(key: String, url: String): Bitmap {
        val bitmap = bitmapCache.get(key)
        return when (bitmap) {
            null -> downloadBitmap(key, url)
            else -> bitmap
        }
    }

    fun loadImageWithCallback(key: String, url: String, bitmapCallback: (Bitmap, String) -> Unit) {
        scope.launch {
            val bitmap = loadBitmap(key, url)
            // Only the callback switches to the main thread.
            withContext(Dispatchers.Main) {
                bitmapCallback(bitmap, key)
            }
        }
    }
}
