/*
 * Works as a request and answer with the view model. onCreateView reads the message id from the
 * navigation arguments and calls load. messageEvent then either fills the bar title and WebView or
 * closes the screen. The progress view stays visible until the WebView reports a finished page.
 */
package com.bradavex.starcool.ui.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.WebViewFlipperBinding
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint

/**
 * One inbox message: its headline in the context bar and its linked page below. Loading it marks
 * it read, which lowers the unread count the other screens show.
 */
@AndroidEntryPoint
class NotificationDetailsFragment : NotificationDetailsFragmentBase() {

    private val viewModel: NotificationsViewModel by viewModels()
    /**
     * Assigned in onCreateView and never cleared; the WebView client and the observer both use it.
     */
    private lateinit var binding: WebViewFlipperBinding

    /**
     * Silences lint for enabling JavaScript on the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewFlipperBinding.inflate(inflater, container, false)
        binding.contextBar.options = setOf(ContextBarView.Option.Back)
        binding.contextBar.listener = activity as? BaseActivity
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Called for each page the WebView finishes, including links followed inside it;
            // hiding an already hidden view changes nothing.
            override fun onPageFinished(view: WebView, url: String?) {
                binding.progress.isVisible = false
            }
        }

        // A null event navigates up before touching the title or the page.
        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            if (message == null) {
                findNavController().navigateUp()
                return@observe
            }
            binding.contextBar.setTitle(message.title)
            binding.webView.loadUrl(message.link)
        }

        // Null when the fragment was created without arguments.
        val messageId = arguments?.let { NotificationDetailsFragmentArgs.fromBundle(it).messageId }
        // With no id the screen closes right away, and load is never called.
        if (messageId == null) findNavController().navigateUp() else viewModel.load(messageId)
        return binding.root
    }
}
