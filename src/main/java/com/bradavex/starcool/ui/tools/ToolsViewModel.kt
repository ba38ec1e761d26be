/*
 * Holds two lazily created LiveData holders, one for a string and one for a pair of strings.
 */
package com.bradavex.starcool.ui.tools

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ToolsViewModel : ViewModel() {
    val stringLiveData by lazy {
        MutableLiveData<String>()
    }
    val pairLiveData by lazy {
        MutableLiveData<Pair<String,String>>()
    }
}
