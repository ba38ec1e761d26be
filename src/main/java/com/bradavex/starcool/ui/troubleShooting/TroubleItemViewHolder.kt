/*
 * Binds one cause entry to a row view that is a TextView: the entry's content is rendered into a
 * fresh SpannableStringBuilder, and the result becomes the view's text.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.ui.ContentRenderingEngine

/**
 * Shows one cause entry, rendered from its content by ContentRenderingEngine.
 */
class TroubleItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * One engine per holder, built once and reused for every bind while the holder is recycled.
     */
    private val renderingEngine = ContentRenderingEngine(view.context, ImagesLoader(view.context))

    fun bind(troubleItem: TroubleItem) {
        val builder = SpannableStringBuilder()
        renderingEngine.renderContent(troubleItem.content, builder)
        (view as TextView).text = builder
    }
}
