package com.bradavex.starcool.ui.imagepicker

import android.net.Uri
import android.view.View
import android.widget.MediaController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoPlayerBinding
import media.Media
import java.io.File

class VideoViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun bind(media: Media) {
        // Listeners are replaced on every bind, so they always act on the current binding.
        val binding = VideoPlayerBinding.bind(rootView)

        // Set the video URI from the media file
        val videoUri = Uri.fromFile(File(media.url))
        // This only sets the source. Playback waits for the play button.
        binding.videoView.setVideoURI(videoUri)
        // Add media controls to the VideoView
        binding.videoView.setMediaController(MediaController(rootView.context))

        // Play button click listener
        binding.imageView.setOnClickListener { onPlayClicked(binding) }

        // Handle video completion to show play button again
        binding.videoView.setOnCompletionListener { showPlayButton(binding) }
        showPlayButton(binding)
    }

    /**
     * The button stays hidden during playback. The completion listener shows it again.
     */
    private fun onPlayClicked(binding: VideoPlayerBinding) {
        binding.imageView.visibility = View.GONE // Hide play button
        binding.videoView.start() // Start video playback
    }

    private fun showPlayButton(binding: VideoPlayerBinding) {
        binding.imageView.visibility = View.VISIBLE // Show play button
    }
}
