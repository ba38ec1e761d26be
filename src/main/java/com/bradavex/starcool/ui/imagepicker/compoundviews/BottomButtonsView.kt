/*
 * A clickable compound view that inflates the IconLabelBinding3 layout into itself and reports
 * each tap along with its current mode. Setting mode swaps the right icon to match PICTURE, VIDEO
 * or RECORDING, and a null mode keeps whichever icon was last set. Both constructors run
 * initialize, so binding exists before any mode assignment reaches updateIcon.
 */
package com.bradavex.starcool.ui.imagepicker.compoundviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.IconLabelBinding3
import com.bradavex.starcool.R

class BottomButtonsView : FrameLayout {

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initialize(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initialize(context, attrs)
  }

  private lateinit var binding: IconLabelBinding3

  /**
   * Receives the mode as it is at tap time, which may be null; a tap does nothing while this is
   * null.
   */
  var onClicked: ((mode: Mode?) -> Unit)? = null
  var mode: Mode? = null
    set(value) {
      field = value
      updateIcon()
    }

  enum class Mode(val value: Int) {
    PICTURE(0),
    VIDEO(1),
    RECORDING(2)
  }

  private fun initialize(context: Context, attrs: AttributeSet) {
    binding = IconLabelBinding3.inflate(LayoutInflater.from(context), this, true)
    binding.root.setOnClickListener {
      onClicked?.invoke(mode)
    }
  }

  fun updateIcon() {
    when (mode) {
      Mode.PICTURE -> {
        binding.rightIcon.setImageResource(R.drawable.ic_picture)
      }
      Mode.VIDEO -> {
        binding.rightIcon.setImageResource(R.drawable.ic_video)
      }
      Mode.RECORDING -> {
        binding.rightIcon.setImageResource(R.drawable.ic_stop_record)
      }
      null -> {}
    }
  }
}
