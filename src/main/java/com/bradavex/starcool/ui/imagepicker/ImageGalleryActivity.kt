/*
 * Fills a horizontal list with media rows, with the progress bar hidden from the start. The two
 * sources never mix. With the extra, the adapter gets a single item once. Without it, the list
 * follows the view model's media LiveData, and each emission replaces the whole list.
 */
package com.bradavex.starcool.ui.imagepicker

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerProgressBinding
import com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel
import com.bradavex.starcool.ui.imagepicker.viewmodel.MediaViewModel
import com.bradavex.starcool.ui.imagepicker.viewmodel.MediaViewType
import dagger.hilt.android.AndroidEntryPoint
import media.Media

/**
 * Shows one image given by the "url" extra, or else the media taken for the claim.
 */
@AndroidEntryPoint
class ImageGalleryActivity : BaseImageGalleryActivity() {

    private val viewModel: ImageActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RecyclerProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressBar.visibility = View.GONE
        // The same adapter serves both paths, so only the way the list is filled differs.
        val adapter = MediaAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // Null when the extra is missing, and also when it was put under this key with a
        // non-String type.
        val url = intent.getStringExtra(URL_EXTRA)
        if (url != null) {
            // A size of 0 makes ImageViewHolder load the url as it is.
            adapter.submitList(listOf(MediaViewModel(MediaViewType.IMAGE, Media(0, 0.0, url, false, false))))
        } else {
            // An empty emission leaves the gallery blank.
            viewModel.mediaListLiveData.observe(this) { mediaList ->
                adapter.submitList(mediaList.map {
                    // The video flag alone picks the row type. For example, an item with video
                    // true becomes a VIDEO row, and any other item becomes an IMAGE row.
                    MediaViewModel(if (it.video) MediaViewType.VIDEO else MediaViewType.IMAGE, it)
                })
            }
        }
    }

    companion object {
        /**
         * Key under which callers put the single image address that onCreate reads.
         */
        const val URL_EXTRA = "url"
    }
}
