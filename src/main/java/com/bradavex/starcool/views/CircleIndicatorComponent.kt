/*
 * A circular category indicator that inflates a single-text layout into itself, switches between a
 * plain and a selected background drawable, and reports its category to a listener when tapped.
 * Tap handling and the explicit setter share the toggled flag, so they stay in step. Taps have no
 * effect until bindClickListener has been called.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SingleTextBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.model.ServiceGuideCategory

class CircleIndicatorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: SingleTextBinding
    var category: ServiceGuideCategory? = null
    var listener: CategoryListener? = null

    init {
        binding = inflateLayout(context)
    }

    private fun inflateLayout(context: Context): SingleTextBinding {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return SingleTextBinding.inflate(inflater, this, true)
    }

    // Whether the indicator currently shows the selected background
    private var toggled = false
    /**
     * Click handling is opt-in: until this runs, tapping the inflated root does nothing.
     */
    fun bindClickListener() {
        binding.root.setOnClickListener {
            handleClick(it)
        }
    }

    /**
     * Flips the selection: an unselected indicator gets the selected drawable and toggled becomes
     * true. The listener is called on both selecting and deselecting, and only when a category is
     * set.
     */
    private fun handleClick(view: View) {
        if (toggled) {
            binding.root.setBackgroundResource(R.drawable.circle_indicator_background)
        } else {
            binding.root.setBackgroundResource(R.drawable.circle_indicator_background_selected)
        }
        toggled = !toggled
        category?.run {
            val l = listener
            if( l != null ) {
                l.onCategorySelected(this)
            }
        }
    }

    /**
     * This takes a Boolean rather than a resource id, so it overloads the View method instead of
     * replacing it. It records the state so the next tap flips from here: after
     * setBackgroundResource(true), a tap restores the plain background.
     */
    fun setBackgroundResource(check: Boolean) {
        if(check) {
            binding.root.setBackgroundResource(R.drawable.circle_indicator_background_selected)
        } else {
            binding.root.setBackgroundResource(R.drawable.circle_indicator_background)
        }
        toggled = check
    }


    private var number = 0
    fun setNumber(number: Int) {
        binding.messageText.text = number.toString()
        this.number = number
    }

    interface CategoryListener {
        fun onCategorySelected(category: ServiceGuideCategory)
    }
}
