/*
 * Renders a tappable card that asks for photo or datalog files, with an icon and caption chosen
 * from a mode and a required flag, plus a count badge. Both values come from optional XML
 * attributes at inflation and can be changed later. Every change re-runs updateLabel, which reads
 * the binding, so initView inflates the binding before it sets either one. Taps on the card and on
 * its icon button both go to the same onClicked callback.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.content.res.getIntOrThrow
import com.bradavex.starcool.R
import app.databinding.ItemCardBinding

class FilePickerView : ConstraintLayout {
    private var _binding: ItemCardBinding? = null
    private val binding get() = _binding!!

    enum class FilePickerMode(val value: Int) {
        PHOTO(0),
        DATALOG(1);

        companion object {
            /**
             * Returns null for an integer with no matching mode, such as 2, which leaves the card
             * without an icon or caption from this view.
             */
            fun fromValue(value: Int) = values().find { it.value == value }
        }
    }

    var onClicked: (() -> Unit)? = null

    var mandatory: Boolean? = null
        set(value) {
            field = value
            updateLabel()
        }

    var mode: FilePickerMode? = null
        set(value) {
            field = value
            updateLabel()
        }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int):
            super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        _binding = ItemCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setOnClickListener { onClicked?.invoke() }
        binding.closeButton.setOnClickListener { onClicked?.invoke() }
        context.obtainStyledAttributes(attrs, R.styleable.FilePickerView, 0, 0).apply {
            // Both attributes are optional; a missing one leaves the value null.
            try {
                mode = FilePickerMode.fromValue(
                    getIntOrThrow(R.styleable.FilePickerView_mode)
                )
            } catch (ignored: Exception) { }
            try {
                mandatory = getBooleanOrThrow(R.styleable.FilePickerView_mandatory)
            } catch (ignored: Exception) { }
            updateLabel()
            recycle()
        }
    }

    /**
     * The icon depends only on mode, and the caption depends on both values. When either one is
     * null, that part is left as it was. For example, PHOTO with mandatory null sets the photo
     * icon but keeps whatever caption the layout or an earlier call set.
     */
    private fun updateLabel() {
        when (mode) {
            FilePickerMode.PHOTO -> {
                binding.closeButton.setImageResource(R.drawable.photo_icon)
                when (mandatory) {
                    true -> { binding.captionView.setText(R.string.photo_mandatory_label) }
                    false -> { binding.captionView.setText(R.string.photo_optional_label) }
                    null -> { }
                }
            }
            FilePickerMode.DATALOG -> {
                binding.closeButton.setImageResource(R.drawable.datalog_icon)
                when (mandatory) {
                    true -> { binding.captionView.setText(R.string.datalog_mandatory_label) }
                    false -> { binding.captionView.setText(R.string.datalog_optional_label) }
                    null -> { }
                }
            }
            null -> { }
        }
    }

    /**
     * A count of zero or less hides the badge instead of showing 0; a count of 3 shows "3".
     */
    fun setFilesNumber(count: Int) {
        if (count > 0) {
            binding.titleView.text = count.toString()
            binding.titleView.visibility = VISIBLE
        } else
            binding.titleView.visibility = GONE
    }

}
