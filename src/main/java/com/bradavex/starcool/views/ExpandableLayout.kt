/*
 * A collapsible section: a tappable top row with a badge image and title sits above a RecyclerView
 * whose visibility follows the expanded state. Construction inflates the binding, applies the
 * heading_image and title XML attributes, adds a list divider when its drawable resolves, and
 * starts collapsed. Taps on the top row and calls to toggle both go through updateExpanded, which
 * keeps list visibility, the arrow icon and the expanded flag in step before the listener hears
 * the new state.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import app.databinding.ListScreenBinding2

class ExpandableLayout : ConstraintLayout {
    var toggleListener: ((isExpanded: Boolean) -> Unit)? = null

    private var expanded: Boolean = false
    private var _binding: ListScreenBinding2? = null
    /**
     * Throws NullPointerException if read before init assigns _binding, so inflation must come
     * first in init.
     */
    private val binding: ListScreenBinding2
        get() = _binding!!

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        _binding = ListScreenBinding2.inflateAttached(inflater, this, true)

        // The typed array is recycled right after reading, and a missing attribute leaves that
        // view unchanged.
        context.obtainStyledAttributes(attrs, R.styleable.expandable_layout, 0, 0).apply {
            getDrawable(R.styleable.expandable_layout_heading_image)?.let {
                binding.badgeIcon.setImageDrawable(it)
                binding.badgeIcon.isVisible = true
            }
            getString(R.styleable.expandable_layout_title)?.let { binding.emptyText.text = it }
        }.recycle()

        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The decoration is attached only when the divider drawable resolves; otherwise the
            // list gets no decoration.
            ContextCompat.getDrawable(context, R.drawable.list_divider)?.let { image ->
                setDrawable(image)
                binding.listView.addItemDecoration(this)
            }
        }

        updateExpanded(false)
        setupClickListener()
    }

    private fun updateExpanded(value: Boolean) {
        binding.listView.apply {
            if (value) {
                isVisible = true
                binding.iconView.setImageResource(R.drawable.icon_expanded)
            } else {
                isVisible = false
                binding.iconView.setImageResource(R.drawable.icon_collapsed)
            }
        }
        invalidate()
        expanded = value
    }

    private fun setupClickListener() {
        binding.layoutTop.setOnClickListener { toggle() }
    }

    // Public api specific to the ExpandableLayout.

    val childRecyclerView: RecyclerView
        get() = binding.listView

    fun setHeadingImage(id: Int) {
        binding.badgeIcon.apply {
            setImageResource(id)
            isVisible = true
        }
    }

    fun setTitleText(title: String) {
        binding.emptyText.text = title
    }

    /**
     * Example: when collapsed, toggle calls updateExpanded(true), which shows the list with
     * icon_expanded, and the listener then receives true.
     */
    fun toggle() {
        updateExpanded(!expanded)
        toggleListener?.invoke(expanded)
    }
}
