/*
 * Runs debounced part searches against the repository and exposes the latest result list, which
 * starts empty, through parts.
 */
package com.bradavex.starcool.ui.warranty.searchpart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.model.warranty.ContainerPart
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SearchPartViewModel @Inject constructor(
    private val containerPartRepo: ContainerPartRepository,
) : ViewModel() {
    private val mutableParts = MutableLiveData<List<ContainerPart>>(emptyList())
    val parts: LiveData<List<ContainerPart>> = mutableParts

    private var searchJob: Job? = null

    fun search(text: String) {
        // Cancelling stops both a pending delay and the previous query's collector, so results
        // from an older search text cannot overwrite newer ones.
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            // Only text left unchanged for 500 ms is queried. Typing "a" then "ab" within that
            // window runs just the "ab" search.
            delay(500)
            containerPartRepo.searchParts("%$text%").collect { parts ->
                mutableParts.postValue(parts)
            }
        }
    }

    fun refresh() {
        containerPartRepo.syncFromRemote()
    }
}
