/*
 * Holds the state for browsing service guides: the published guides from the repository's
 * observeByLanguage flow, a set of selected categories, one selected guide, download progress and
 * one-shot messages. Call loadData first to fill guides, because filterGuides and the count
 * helpers read the current LiveData values. dataReady follows repository.state. downloadGuide
 * reports back through progress and messages when the repository's callback fires.
 */
package com.bradavex.starcool.ui.serviceGuides

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ServiceGuideRepository
import com.bradavex.starcool.data.ServiceGuideRepository.DownloadSource
import com.bradavex.starcool.data.State
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.model.ServiceGuide
import com.bradavex.starcool.model.ServiceGuideCategory
import com.bradavex.starcool.util.SingleLiveEvent
import com.bradavex.starcool.views.CircleIndicatorComponent.CategoryListener
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class ServiceGuideViewModel @Inject constructor(private val repository: ServiceGuideRepository) : ViewModel(), CategoryListener {
	private val _guides = MutableLiveData<List<ServiceGuide>>(emptyList())
	val guides: LiveData<List<ServiceGuide>> = _guides
	/**
	 * Starts as the repository's categories, so hasActiveFilters is true from the start unless
	 * that collection is empty.
	 */
	val selectedCategories = MutableLiveData(repository.getCategories().toSet())
	private val _selectedGuide = MutableLiveData<ServiceGuide>()
	val selectedGuide: LiveData<ServiceGuide> = _selectedGuide
	/**
	 * This is true only while repository.state is State.Idle. It starts at false so the value!! in
	 * startDownloadIfNeeded does not meet null before the first state arrives.
	 */
	val dataReady: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
		addSource(repository.state) {
			value = it is State.Idle
		}
		value = false
	}
	/**
	 * Each value is a pair of title and message string resources.
	 */
	private val _messages = SingleLiveEvent<Pair<Int, Int>>()
	val messages: SingleLiveEvent<Pair<Int, Int>> = _messages
	private val _progress = MutableLiveData(false)
	val progress: LiveData<Boolean> = _progress
	
	/**
	 * collect never completes on its own, so this job replaces guides on every emission until
	 * viewModelScope is cancelled. Calling it again starts a second collector.
	 */
	fun loadData() = viewModelScope.launch {
		selectedCategories.value = repository.getCategories()
		repository.observeByLanguage().collect { guides ->
			_guides.value = guides.filter { it.publishState == PublishState.PUBLISHED }
		}
	}
	
	fun load(id: String) = viewModelScope.launch {
		// take(1) reads the guide once, so later changes to it do not reach selectedGuide.
		repository.observeGuide(id).take(1).collectLatest { _selectedGuide.value = it }
	}
	
	fun startDownloadIfNeeded() {
		// A sync starts whenever the state is anything but State.Idle.
		if (!dataReady.value!!) repository.syncFromRemote()
	}
	
	fun getGuideFile(serviceGuide: ServiceGuide): File = repository.fileFor(serviceGuide)
	
	fun setBookmarked(isBookmarked: Boolean, id: String) {
		repository.setBookmarked(isBookmarked, id)
	}
	
	fun saveCategories() {
		selectedCategories.value?.let { repository.saveCategories(it) }
	}
	
	fun toggleCategory(category: ServiceGuideCategory) {
		// Removes the category if it is present and adds it if not; this does nothing while the
		// value is null.
		selectedCategories.value?.let { current ->
			selectedCategories.value = if (category in current) current - category else current + category
		}
	}
	
	override fun onCategorySelected(category: ServiceGuideCategory) = toggleCategory(category)
	
	fun clearCategories() {
		selectedCategories.value = emptySet()
	}
	
	/**
	 * Guides with null categories never count. For example, guides tagged {FAN} and {SENSORS} with
	 * selection {FAN} give 1.
	 */
	fun countGuidesInCategories() = guides.value?.count { it.categories?.any { c -> selectedCategories.value?.contains(c) == true } == true } ?: 0
	
	/**
	 * A category can count on both sides: with selection {FAN, SENSORS}, the front count is 1 and
	 * the back count is 2.
	 */
	fun countFrontCategories() = selectedCategories.value?.count { isCategoryVisible(it, true) } ?: 0
	fun countBackCategories() = selectedCategories.value?.count { isCategoryVisible(it, false) } ?: 0
	
	// Whether a category belongs to the front or the back view of the unit
	fun isCategoryVisible(category: ServiceGuideCategory, facingFront: Boolean) = when (category) {
		ServiceGuideCategory.ELECTRICAL, ServiceGuideCategory.POWER -> facingFront
		ServiceGuideCategory.CA -> true
		ServiceGuideCategory.COMPRESSOR_FC, ServiceGuideCategory.CONDENSER -> facingFront
		ServiceGuideCategory.FAN -> true
		ServiceGuideCategory.AIR_EX, ServiceGuideCategory.SEKSTANT, ServiceGuideCategory.VALVES_ECO, ServiceGuideCategory.RECEIVER, ServiceGuideCategory.INSPECTION_COVERS -> facingFront
		ServiceGuideCategory.CONTAINER -> true
		// Only these three, plus CA, FAN and CONTAINER, are visible from the back. Any category
		// not listed is visible from neither side.
		ServiceGuideCategory.EVAPORATOR -> !facingFront
		ServiceGuideCategory.SENSORS -> !facingFront
		ServiceGuideCategory.DEFROST_DRAIN -> !facingFront
		else -> false
	}
	fun isCategorySelected(category: ServiceGuideCategory) = category in selectedCategories.value.orEmpty()
	
	fun getTitleRes(category: ServiceGuideCategory) = ServiceGuideCategory.values().first { it == category }.getTitleStringIntValue()
	fun getDescriptionRes(category: ServiceGuideCategory) = ServiceGuideCategory.values().first { it == category }.getDescriptionStringIntValue()
	
	fun hasActiveFilters() = selectedCategories.value?.isNotEmpty() == true
	
	fun getGuidesDir(): File = repository.directory
	fun getSelectedCats() = selectedCategories.value.orEmpty()
	
	fun hasLocalFile(serviceGuide: ServiceGuide) = getGuideFile(serviceGuide).exists()
	
	/**
	 * Returns NoGuide when no guide is selected, AlreadyDownloaded when its file exists and
	 * DownloadRequired for NoSource. Only Pdf and VimeoSource reach the repository, with progress
	 * set until the callback runs.
	 */
	fun downloadGuide(resource: DownloadSource): DownloadResult {
		val guide = selectedGuide.value ?: return DownloadResult.NoGuide
		if (getGuideFile(guide).exists()) return DownloadResult.AlreadyDownloaded
		return when (resource) {
			DownloadSource.NoSource -> DownloadResult.DownloadRequired
			is DownloadSource.Pdf, is DownloadSource.VimeoSource -> {
				_progress.value = true
				// The callback sets LiveData values, so it must run on the main thread.
				repository.downloadGuide(resource, guide) { success ->
					_progress.value = false
					_messages.value = if (success) R.string.download_complete_title to R.string.download_complete_message else R.string.download_failed_title to R.string.download_failed_message
				}
				DownloadResult.DownloadStarted
			}
		}
	}
	
	/**
	 * The search matches a case-insensitive substring of the name. With filters active, a guide
	 * also needs a selected, non-null category. With neither search nor filters, bookmarked guides
	 * are returned. For example, "Fan" with no filters matches "Evaporator fan" and gives
	 * Filtered_List.
	 */
	fun filterGuides(searchBarText: String): Pair<List<ServiceGuide>, ListState> {
		val isFilterOrSearch = searchBarText.isNotEmpty() || hasActiveFilters()
		// guides starts as an empty list, so the !! holds unless null is set.
		val list = if (isFilterOrSearch) guides.value!!.filter { sg ->
			if (searchBarText.isNotEmpty() && searchBarText.lowercase() !in sg.name.lowercase()) return@filter false
			if (hasActiveFilters()) sg.categories?.any { it != null && isCategorySelected(it) } == true else true
		} else guides.value!!.filter { it.bookmarked }
		return list to when {
			// An empty search result gives No_Match, and empty bookmarks give Blank_Start.
			list.isEmpty() -> if (isFilterOrSearch) ListState.No_Match else ListState.Blank_Start
			else -> if (isFilterOrSearch) ListState.Filtered_List else ListState.Bookmark_List
		}
	}
	
	enum class ListState {
		Bookmark_List,
		Filtered_List,
		No_Match,
		Blank_Start
	}
	
	/**
	 * Only DownloadStarted means the repository download was called.
	 */
	sealed interface DownloadResult {
		object DownloadStarted : DownloadResult
		object AlreadyDownloaded : DownloadResult
		object NoGuide : DownloadResult
		object DownloadRequired : DownloadResult
	}
}
