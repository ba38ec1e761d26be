/*
 * Dispatches context-bar option taps for subclass activities: information and close go to abstract
 * hooks each subclass supplies, back goes through the back-pressed dispatcher, and inbox navigates
 * the shared navController. The download, share, delete and refresh options are passed to
 * throwFatal, and any other option is ignored.
 */
package com.bradavex.starcool.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.bradavex.starcool.R
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.throwFatal

abstract class BaseActivity : AppCompatActivity(), ContextBarView.ActionListener {

    /**
     * A lateinit property, so a subclass must assign it before an inbox tap, or the access throws.
     */
    lateinit var navController: NavController

    abstract fun handleClose()

    abstract fun handleInformation()

    override fun onOptionSelected(option: ContextBarView.Option) {
        when (option) {
            ContextBarView.Option.Information -> {
                handleInformation()
            }

            ContextBarView.Option.Back -> {
                onBackPressedDispatcher.onBackPressed()
            }

            ContextBarView.Option.Close -> {
                handleClose()
            }

            ContextBarView.Option.Inbox -> {
                navController.navigate(R.id.inbox)
            }

            ContextBarView.Option.Download, ContextBarView.Option.Share, ContextBarView.Option.Delete, ContextBarView.Option.Refresh -> {
                throwFatal("Asked to handle unsupported option.")
            }

            else -> {}
        }
    }
}
