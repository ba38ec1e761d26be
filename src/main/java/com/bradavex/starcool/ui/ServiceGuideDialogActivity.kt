package com.bradavex.starcool.ui

import android.os.Bundle
import com.bradavex.starcool.ResourceIds.Mipmap
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServiceGuideDialogActivity : ServiceGuideInjectableActivity() {

    override fun handleClose() {
        finish()
    }

    /**
     * Information closes this dialog, the same as Close.
     */
    override fun handleInformation() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(Mipmap.serviceGuideDialog)
    }
}
