package com.bradavex.starcool.ui.serviceGuides

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewAssetLoader
import com.bradavex.starcool.R
import kotlin.jvm.internal.Ref

/**
 * The details screen's web client: serves the guides folder and the bundled viewer through
 * [assetLoader], keeps the guide's first page ([initialUrl]) in the WebView and opens links to
 * other hosts in the browser, unless [followRedirects] (a player page that moves between its own
 * hosts). When a page has loaded, the screen's loading state ends.
 */
class ServiceGuideWebViewClient(
    private val assetLoader: WebViewAssetLoader,
    private val fragment: Fragment,
    private val followRedirects: Boolean,
    private val initialUrl: Ref.ObjectRef<Any>,
    private val context: Context
) : WebViewClient() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        assetLoader.shouldInterceptRequest(request.url)

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (initialUrl.element == null) initialUrl.element = url
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val firstHost = (initialUrl.element as? String)?.let { android.net.Uri.parse(it).host }
        if (followRedirects || firstHost == null || request.url.host == firstHost) return false
        context.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        val root = fragment.view ?: return
        root.findViewById<View>(R.id.progress_bar)?.isVisible = false
        root.findViewById<View>(R.id.message_text)?.isVisible = true
        view.isVisible = true
    }
}
