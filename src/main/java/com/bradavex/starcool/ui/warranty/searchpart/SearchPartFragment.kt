/*
 * Searches the part catalogue as the user types and lists the matches. Tapping a part navigates to
 * its details with the part's item id. Each text change passes the whole input to the ViewModel's
 * search, whose parts stream refills the list.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Searches the part catalogue by item id or name; a tapped part opens its details.
 */
@AndroidEntryPoint
class SearchPartFragment : SearchPartFragmentBase() {

    @Inject
    lateinit var imagesLoader: ImagesLoader

    private val searchPartViewModel: SearchPartViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_part, container, false)
        val navController = findNavController()

        // The row callback receives the tapped part; only its item id travels to the detail
        // screen.
        val adapter = ContainerPartAdapter(imagesLoader) { part ->
            navController.navigate(SearchPartDirections.actionSearchPartDetail(part.itemId))
        }
        view.requireViewById<RecyclerView>(R.id.search_part_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        searchPartViewModel.parts.observe(viewLifecycleOwner) { adapter.submitList(it) }

        val input = view.requireViewById<EditText>(R.id.search_part_input)
        input.doOnTextChanged { text, _, _, _ -> searchPartViewModel.search(text.toString()) }
        // Searches once with the input's text as it stands when the view is built, so a search
        // runs even before the first keystroke.
        searchPartViewModel.search(input.text.toString())
        return view
    }
}
