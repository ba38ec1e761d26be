/*
 * Wraps a search bar and a set of category toggle buttons for filtering service guides. It exposes
 * the inner views through getters so the owner can attach its own handlers and filtering. Here
 * only the clear and cancel behaviour of the search field is handled. The getters read the
 * binding, which init fills during construction.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradavex.starcool.model.ServiceGuideCategory
import app.databinding.SearchBarBinding3

class GuidesFilterView(context: Context, attrs: AttributeSet):
    ConstraintLayout(context, attrs),
    SearchBarComponent.QueryListener {

    private lateinit var binding: SearchBarBinding3

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        binding = SearchBarBinding3.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
        // Clearing the text keeps the cancel text visible only while the field still has focus, so
        // a clear tapped during editing still lets the user cancel.
        searchClearButton.setOnClickListener {
            search.text.clear()
            binding.text1.visibility = if (search.hasFocus()) VISIBLE else GONE
        }
        // Cancel also drops focus. Because searchCancelText is binding.text1, this hides the
        // tapped cancel text itself.
        searchCancelText.setOnClickListener {
            search.text.clear()
            search.clearFocus()
            binding.text1.visibility = GONE
        }
    }

    override fun onQueryChanged(searchStr: String) {

    }

    val clearFilterBtn: Button get() = binding.button3

    val filterBtn: TextView get() = binding.button11

    val filterButtonList: LinearLayout get() = binding.linearLayout

    /**
     * Builds a new list of fifteen pairs on every read, each pairing a toggle view with the
     * category it filters by. The button ids do not follow category order, so this list is the
     * only place that maps them.
     */
    val filterToggles get() = listOf<Pair<TextView, ServiceGuideCategory>>(
        Pair(binding.button8, ServiceGuideCategory.ELECTRICAL),
        Pair(binding.button13, ServiceGuideCategory.POWER),
        Pair(binding.button2, ServiceGuideCategory.CA),
        Pair(binding.button4, ServiceGuideCategory.COMPRESSOR_FC),
        Pair(binding.button5, ServiceGuideCategory.CONDENSER),
        Pair(binding.button10, ServiceGuideCategory.FAN),
        Pair(binding.button1, ServiceGuideCategory.AIR_EX),
        Pair(binding.button15, ServiceGuideCategory.SEKSTANT),
        Pair(binding.button17, ServiceGuideCategory.VALVES_ECO),
        Pair(binding.button14, ServiceGuideCategory.RECEIVER),
        Pair(binding.button12, ServiceGuideCategory.INSPECTION_COVERS),
        Pair(binding.button6, ServiceGuideCategory.CONTAINER),
        Pair(binding.button9, ServiceGuideCategory.EVAPORATOR),
        Pair(binding.button16, ServiceGuideCategory.SENSORS),
        Pair(binding.button7, ServiceGuideCategory.DEFROST_DRAIN)
    )

    val search: EditText get() = binding.searchBar.search

    val searchCancelText: TextView get() = binding.text1

    val searchClearButton: ImageView get() = binding.searchBar.cancelSearchButton
}
