/*
 * Binds one carousel page to a category and its blink flag. The caller supplies a text lookup and
 * a selection callback, and the holder sets the indicator number, both texts, the highlight state
 * and a click handler.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.model.ServiceGuideCategory
import app.databinding.CarouselPageBinding

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView = view
    val binding = CarouselPageBinding.bind(view)

    private fun requireBinding() = binding

    /**
     * Callers must run on API 29 or later. True gives the highlighted look (indicator background
     * on, first icon shown, second hidden), and false reverses all three.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(29)
    fun bind(
        category: Pair<ServiceGuideCategory, Boolean>,
        getCategoryStrings: (ServiceGuideCategory) -> Pair<String, String>,
        onItemSelected: (ServiceGuideCategory) -> Unit
    ) {
        val (categoryValue, shouldBlink) = category
        requireBinding().indicator.setNumber(categoryValue.getLabelNumberValue())

        // The first string of the pair goes to the secondary text and the second to the primary
        // text.
        val (firstString, secondString) = getCategoryStrings(categoryValue)

        requireBinding().secondaryText.text = firstString
        requireBinding().primaryText.text = secondString

        if (shouldBlink){
            requireBinding().indicator.setBackgroundResource(true)
            requireBinding().firstIcon.visibility = View.VISIBLE
            requireBinding().secondIcon.visibility = View.GONE
        } else {
            requireBinding().indicator.setBackgroundResource(false)
            requireBinding().firstIcon.visibility = View.GONE
            requireBinding().secondIcon.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind, so a recycled holder reports only its current
        // category.
        requireBinding().root.setOnClickListener { onItemClick(onItemSelected, categoryValue, it) }
    }

    private fun onItemClick(
        onItemSelected: (ServiceGuideCategory) -> Unit,
        categoryValue: ServiceGuideCategory,
        it: View?
    ) {
        onItemSelected(categoryValue)
    }
}
