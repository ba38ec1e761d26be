/*
 * Displays one step of a running-mode status as a tinted row with a label and either a spinner or
 * a status icon. Setting state or itiRunningMode stores the value and redraws through updateViews.
 * The initial values are written straight to the backing fields, so no redraw happens during
 * construction. The views keep their layout defaults until one of the properties is first
 * assigned. The init block sits before both properties, so the binding exists before any setter
 * can run.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.ui.itistatus.ITIStepStatus

import app.databinding.ProgressItemBinding2

class RunningModeITIStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ProgressItemBinding2

    init {
        inflateBinding(context = context)
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ProgressItemBinding2.inflate(inflater, this, true)
    }

    /**
     * Drives the icon, the spinner and the background tint.
     */
    var state = ITIStepStatus.Pending
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Only its value string reaches the view, as the label text.
     */
    var itiRunningMode: Container.ITIRunningMode = Container.ITIRunningMode.STD
        set(value) {
            field = value
            updateViews()
        }

    // A running step shows the spinner instead of the status icon
    private fun updateViews() {
        // In the Running state the spinner is shown and the icon is hidden. Every other state
        // shows that state's icon and hides the spinner.
        if (state == ITIStepStatus.Running) {
            binding.progressBar.makeVisible()
            binding.image.makeInvisible()
        } else {
            binding.progressBar.makeInvisible()
            binding.image.setImageResource(state.getIconRes())
            binding.image.makeVisible()
        }
        // The background tint is set on every redraw, whatever branch ran above.
        binding.root.backgroundTintList =
            ColorStateList.valueOf(getThemeColor(context, state.getBackgroundRes()))
        binding.label.text = itiRunningMode.value
    }
}
