package com.bradavex.starcool.util

import android.os.Handler
import android.os.Looper

/**
 * Holds back each submitted value until no newer one came within delayMillis, then hands the last
 * one on, on the main thread.
 */
class DebouncedValue<T>(private val delayMillis: Long) {
    private val handler = Handler(Looper.getMainLooper())

    fun submit(value: T, onSettled: (T) -> Unit) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onSettled(value) }, delayMillis)
    }
}
