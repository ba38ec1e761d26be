/*
 * Holds the select screen's option list and selected index as LiveData, exposed read-only, along
 * with a separate SingleLiveEvent that carries a chosen index. The LiveData setters assign value
 * directly, which LiveData allows only on the main thread.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.util.SingleLiveEvent

class SelectListViewModel : ViewModel() {

    private val _selectedIndex = MutableLiveData<Int>()
    private val _list = MutableLiveData<List<String>>()
    private val _selectedIndexEvent = SingleLiveEvent<Int>()

    val selectedIndexLiveData: LiveData<Int>
        get() = _selectedIndex

    val list: LiveData<List<String>>
        get() = _list

    val selectedIndexEvent: SingleLiveEvent<Int>
        get() = _selectedIndexEvent

    fun setList(list: List<String>) {
        _list.value = list
    }

    fun setSelectedIndexEvent(index: Int) {
        this._selectedIndexEvent.value = index
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
    }
}
