package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SearchBarBinding

/**
 * The search field used in the search screens and the guides filter: a leading icon, the text
 * input and a clear icon, inflated from SearchBarBinding.
 */
class SearchBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Implemented by the views that host a search bar and react to the typed query.
     */
    interface QueryListener {
        fun onQueryChanged(searchStr: String)
    }

    private val binding: SearchBarBinding =
        SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    val search: EditText get() = binding.searchInput

    val cancelSearchButton: ImageView get() = binding.clearIcon
}
