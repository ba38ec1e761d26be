/*
 * Shows the name, id, description and picture of one catalogue part, whose id comes from the
 * navigation arguments. It also returns that id to the screen that opened the search. The
 * ViewModel fetches the part into containerPart, and that observer fills the views and loads the
 * larger image when there is one. Selecting pops the search off the back stack and writes the id
 * into the saved state of the entry that is then on top.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows one part of the catalogue. Choosing it leaves the search and hands the item id to the
 * screen that opened the search under "CLICKED_ITEM_ID_KEY".
 */
@AndroidEntryPoint
class SearchPartDetailFragment : SearchPartDetailFragmentBase() {

    @Inject
    lateinit var imagesLoader: ImagesLoader

    private val searchPartDetailViewModel: SearchPartDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_part_detail, container, false)
        val navController = findNavController()
        val itemId = SearchPartDetailFragmentArgs.fromBundle(requireArguments()).itemId
        val image = view.requireViewById<ImageView>(R.id.search_part_detail_image)

        // A null part is ignored, so the views keep their layout contents until a part arrives.
        searchPartDetailViewModel.containerPart.observe(viewLifecycleOwner) { part ->
            if (part == null) return@observe
            view.requireViewById<TextView>(R.id.search_part_detail_name).text = part.itemName
            view.requireViewById<TextView>(R.id.search_part_detail_id).text = part.itemId
            view.requireViewById<TextView>(R.id.search_part_detail_description).text = part.description
            (part.originalImage ?: part.thumbnailImage)?.let { url ->
                imagesLoader.loadImageWithCallback(url, url) { bitmap, _ -> image.post { image.setImageBitmap(bitmap) } }
            }
        }
        searchPartDetailViewModel.getContainerPart(itemId)

        view.requireViewById<Button>(R.id.search_part_detail_select).setOnClickListener {
            // The pop must come first. Because it is inclusive, the search screen is removed as
            // well, and the entry current after it is the one that opened the search, which
            // receives the id.
            navController.popBackStack(R.id.search_part_fragment, true)
            navController.currentBackStackEntry?.savedStateHandle?.set("CLICKED_ITEM_ID_KEY", itemId)
        }
        return view
    }
}
