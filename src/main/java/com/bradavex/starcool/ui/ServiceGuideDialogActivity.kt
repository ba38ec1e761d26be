/*
 * Shows the service guide layout as its own activity. Both the close and information context-bar
 * options simply finish it and return to the caller.
 */
package com.bradavex.starcool.ui

import android.os.Bundle
import com.bradavex.starcool.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServiceGuideDialogActivity : ServiceGuideInjectableActivity() {

    override fun handleClose() {
        finish()
    }

    override fun handleInformation() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.service_guide_dialog)
    }
}
