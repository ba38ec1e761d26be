/*
 * Shows a keypad built from the inflated grid layout and turns each tap into a Listener call: a
 * digit, a clear or a dot. The view keeps no entered value, so the listener must build the number
 * from the order of calls.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StatusGridBinding

class DigitsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: StatusGridBinding
    /**
     * Read when a tap happens, so it may be set or swapped after construction; while it is null,
     * taps do nothing.
     */
    var listener: Listener? = null

    init {
        initView(context)
    }

    /**
     * The id-to-key mapping is fixed here: text1 sends 0, text2 through text10 send 1 through 9
     * (the digit is the id number minus one), text11 clears and text12 is the dot.
     */
    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = StatusGridBinding.inflate(inflater, this, true)
        binding.text2.setOnClickListener { listener?.onDigit(1) }
        binding.text3.setOnClickListener { listener?.onDigit(2) }
        binding.text4.setOnClickListener { listener?.onDigit(3) }
        binding.text5.setOnClickListener { listener?.onDigit(4) }
        binding.text6.setOnClickListener { listener?.onDigit(5) }
        binding.text7.setOnClickListener { listener?.onDigit(6) }
        binding.text8.setOnClickListener { listener?.onDigit(7) }
        binding.text9.setOnClickListener { listener?.onDigit(8) }
        binding.text10.setOnClickListener { listener?.onDigit(9) }
        binding.text1.setOnClickListener { listener?.onDigit(0) }
        binding.text11.setOnClickListener { listener?.onClear() }
        binding.text12.setOnClickListener { listener?.onDot() }
    }

    fun setDotVisible(visible: Boolean) {
        binding.text12.visibility = if (visible) VISIBLE else GONE
    }

    interface Listener {
        fun onDigit(digit: Int)

        fun onClear()

        fun onDot()
    }
}
