/*
 * Inflates the loading layout into this frame and shows one percentage both as the progress bar's
 * value and as a text label.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoadingFrameBinding

class CircularProgressWithPercentageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: LoadingFrameBinding? = null

    init {
        inflateLayout(context)

    }

    private fun inflateLayout(context: Context) {
        binding =
            LoadingFrameBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setPercentage(percentage: Double) {

        // The value is truncated toward zero by toInt, so 42.9 sets progress to 42 and the label
        // to "42%"; the safe calls do nothing if binding is null.
        binding?.progressBar?.progress = percentage.toInt()
        binding?.messageText?.text = "${percentage.toInt()}%"

    }
}
