/*
 * Wraps a progress bar and a status text in a FrameLayout. setErrorStatus swaps the bar's
 * drawable, and it forces the bar determinate when the error drawable is set. setPercentage
 * updates the bar and text only while the bar is determinate, so a caller must clear indeterminate
 * mode first. Otherwise the call does nothing.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bradavex.starcool.R

import app.databinding.ProgressViewBinding

class LinearProgressWithPercentageComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private var binding: ProgressViewBinding? = null

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = ProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Clearing the error only restores the normal drawable. It leaves the indeterminate flag as it
     * was.
     */
    fun setErrorStatus(withError: Boolean) {
        if (withError) {
            binding!!.progressBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progress_error_drawable)
            binding?.progressBar?.isIndeterminate = false
        } else {
            binding!!.progressBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progress_normal_drawable)
        }
    }

    fun setIndeterminate(indeterminate: Boolean) {
        binding?.let {
            it.progressBar?.isIndeterminate = indeterminate
        }
    }

    // Progress and text are only updated while the bar is determinate
    fun setPercentage(progress: Double) {
        if (binding?.progressBar?.isIndeterminate == false) {
            // toInt truncates, so 42.7 gives progress 42 and the text "42% done".
            binding?.progressBar?.progress = progress.toInt()
            binding?.statusText?.text = "${progress.toInt()}% done"
        }
    }

    /**
     * Writes any text, whatever the bar's mode, and the next determinate setPercentage call
     * replaces it.
     */
    fun setPercentageText(text: String) {
        binding?.statusText?.text = text
    }
}
