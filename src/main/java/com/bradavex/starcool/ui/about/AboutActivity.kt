/*
 * Hosts the about screen: when created, it inflates a simple layout and makes that layout's root
 * the activity's content.
 */
package com.bradavex.starcool.ui.about

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SimpleLayoutBinding

@AndroidEntryPoint
class AboutActivity : AboutActivityBase() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SimpleLayoutBinding.inflate(layoutInflater).root)
    }
}
