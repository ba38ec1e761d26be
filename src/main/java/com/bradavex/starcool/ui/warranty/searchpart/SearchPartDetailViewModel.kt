/*
 * Loads a single part by id from the repository and republishes every value the repository flow
 * emits through containerPart.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.model.warranty.ContainerPart
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SearchPartDetailViewModel @Inject constructor(
    private val containerPartRepo: ContainerPartRepository,
) : ViewModel() {
    private val mutableContainerPart = MutableLiveData<ContainerPart>()
    val containerPart: LiveData<ContainerPart> = mutableContainerPart

    fun getContainerPart(itemId: String) {
        viewModelScope.launch {
            // Each emission replaces the current value. postValue hands it to observers on the
            // main thread.
            containerPartRepo.getPartById(itemId).collect { part ->
                mutableContainerPart.postValue(part)
            }
        }
    }
}
