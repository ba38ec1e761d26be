/*
 * Builds a status row from an inflated layout holding a button, an icon, a title, a subtitle and a
 * list container, and exposes each of them through a read-only property. The binding is created in
 * the init block, so those properties can be used as soon as construction finishes. updateStatus
 * is the single place where a test status becomes visible: it picks a string, an icon and two
 * colour resources for the status, then writes all of them to the views in one pass. The caller
 * supplies the Context for colour lookup and a getString function for the text.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container

import app.databinding.ButtonListBinding

class ItiStatusView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Each accessor reads through the binding on every call, so it is only usable once init has
     * run.
     */
    val button: Button
        get() = binding.actionButton

    val icon: ImageView
        get() = binding.iconImage

    val title: TextView
        get() = binding.titleText

    val value: TextView
        get() = binding.subtitleText

    val container: LinearLayout
        get() = binding.listLayout

    /**
     * Assigned in init before any other member can be used, so the lateinit is set before the
     * accessors read it.
     */
    private lateinit var binding: ButtonListBinding

    init {
        inflateBinding(context, attrs)
    }

    private fun inflateBinding(context: Context, attrs: AttributeSet) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ButtonListBinding.inflateAndAttach(inflater, this, true)

    }

    /**
     * Chooses four resource ids from the status, then applies them to the subtitle text, the
     * container tint, the button tint and visibility, and the icon image and tint.
     */
    fun updateStatus(
        status: Container.TestStatus,
        buttonVisible: Boolean,
        context: Context,
        getString: (Int) -> String
    ) {

        val stringId: Int
        val iconId: Int
        val buttonColorId: Int
        val borderColorId: Int
        val invisible = View.INVISIBLE
        // RESERVED and IN_PROGRESS share the neutral colours and differ only in text and icon. Any
        // other status reuses the reserved text but shows the default icon.
        when (status) {
            Container.TestStatus.RESERVED -> {
                stringId = R.string.iti_status_reserved
                iconId = R.drawable.status_reserved_icon
                buttonColorId = R.color.status_neutral
                borderColorId = R.color.status_neutral_background
            }

            Container.TestStatus.IN_PROGRESS -> {
                stringId = R.string.iti_status_in_progress
                iconId = R.drawable.status_in_progress_icon
                buttonColorId = R.color.status_neutral
                borderColorId = R.color.status_neutral_background
            }

            Container.TestStatus.FAILED -> {
                stringId = R.string.iti_status_failed
                iconId = R.drawable.status_failed_icon
                buttonColorId = R.color.status_failed
                borderColorId = R.color.status_failed_background
            }

            Container.TestStatus.PASSED -> {
                stringId = R.string.iti_status_passed
                iconId = R.drawable.status_passed_icon
                buttonColorId = R.color.status_passed
                borderColorId = R.color.status_passed_background
            }

            else -> {
                stringId = R.string.iti_status_reserved
                iconId = R.drawable.status_default_icon
                buttonColorId = R.color.status_neutral
                borderColorId = R.color.status_neutral_background
            }
        }
        // The text comes from the caller's getString function, not from this view's own resources.
        value.text = getString(stringId)
        // The border colour id tints the list container's background, while the button colour id
        // is used for the button and the icon.
        container.backgroundTintList = ContextCompat.getColorStateList(context, borderColorId)
        button.backgroundTintList = ContextCompat.getColorStateList(context, buttonColorId)
        // View.INVISIBLE hides the button but keeps its space in the layout, so the row does not
        // shift when the button toggles.
        button.visibility = if (buttonVisible) View.VISIBLE else invisible
        icon.setImageResource(iconId)
        // The icon shares the button's colour. For example, FAILED gives status_failed on both the
        // button and the icon, and status_failed_background on the container.
        icon.imageTintList = ContextCompat.getColorStateList(context, buttonColorId)
    }
}
