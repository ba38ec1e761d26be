/*
 * Hosts the debug screens by setting the inflated root layout binding's root view as the content
 * when the activity is created.
 */
package com.bradavex.starcool.ui.debug

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RootBinding

@AndroidEntryPoint
class DebugActivity: HiltDebugActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RootBinding.inflate(layoutInflater).root)
    }
}
