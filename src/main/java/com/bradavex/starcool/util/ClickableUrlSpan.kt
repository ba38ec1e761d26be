package com.bradavex.starcool.util

import android.text.style.URLSpan
import android.view.View

/**
 * A URL span that hands its URL to a callback on click instead of opening it itself.
 */
class ClickableUrlSpan(url: String, private val onUrlClick: (url: String) -> Unit) : URLSpan(url) {

    override fun onClick(widget: View) {
        onUrlClick(url)
    }
}
