/*
 * Holds troubleshooting state for one alarm: its causes, its guided sections with one active, and
 * media positions with one active. loadByAlarmCode fills causes and sections from the repository's
 * flow. The selection methods flip isActive flags in place within the current lists, and the
 * set-section and select-media paths repost the same list so observers redraw.
 */
package com.bradavex.starcool.ui.troubleShooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.model.GuidedMedia
import com.bradavex.starcool.model.GuidedSection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class TroubleShootingViewModel @Inject constructor(val alarmRepository: AlarmRepository): ViewModel() {

    private var sectionsMutable = MutableLiveData<List<GuidedSection>>()
    val sections : LiveData<List<GuidedSection>> = sectionsMutable

    private val mediaMutable = MutableLiveData<List<MediaPosition>>()
    val mediaItems: LiveData<List<MediaPosition>> = mediaMutable

    /**
     * Throws if sections were never loaded or none is active; a non-empty load marks the first
     * section active, so it holds after one.
     */
    val activeSection : GuidedSection
        get() = sections.value!!.firstOrNull { it.isActive }!!

    fun getSectionByNumber(sectionNumber:Int) : GuidedSection? {
        return sections.value?.find { it.number == sectionNumber }
    }
    fun loadByAlarmCode(alarmCode: String) {
        viewModelScope.launch {
            // collectLatest drops work on an older emission when a newer one arrives; a null alarm
            // leaves all state unchanged.
            alarmRepository.observeAlarm(alarmCode).collectLatest { theSection ->
                theSection?.let { _section ->
                    causesMutable.postValue(_section.cause.content.map { TroubleItem(it) })
                    // Duplicate section numbers are dropped, keeping the first, so number lookups
                    // find one section; an empty or missing list posts nothing.
                    val guidedSections = _section.guidedTroubleShooting?.distinctBy { it.number }
                    if (guidedSections?.isNotEmpty() == true ) {
                        guidedSections.get(0).isActive = true;
                        sectionsMutable.postValue(guidedSections)
                    }
                }
            }
        }
    }

    fun buildMediaItems(guidedSection: GuidedSection) {
        mediaMutable.value = listOf()
        val items = mutableListOf<MediaPosition>()
        // Only index 0 starts active, so three media give positions true, false, false.
        guidedSection.mediaList?.forEachIndexed { index, mediaUrl -> items.add(MediaPosition(index == 0) )}
        mediaMutable.value = items
    }

    fun selectSection(sectionNumber: Int) {
            // Changes the flags without posting, so observers are not notified.
            sectionsMutable?.value?.forEach { section ->
                section.isActive = section.number == sectionNumber
            }
    }

    fun setActiveSection(value: GuidedSection) {
        sectionsMutable.value?.forEach {
            it.isActive = it.number == value.number
        }

        // Reposts the same list instance so observers rebind with the new flags.
        sectionsMutable.postValue(sectionsMutable.value)
    }

    fun selectMedia(mediaPosition: Int) {
            mediaMutable.value?.forEachIndexed { index, mediaItem ->
                mediaItem.isActive = mediaPosition == index
            }
            mediaMutable.postValue(mediaMutable.value)
    }

    private val sectionMediaMutable = MutableLiveData<List<GuidedMedia>>()
    val sectionMedia: LiveData<List<GuidedMedia>> = sectionMediaMutable

    private val causesMutable = MutableLiveData<List<TroubleItem>>()
    /**
     * The alarm's cause, one item per top-level block of its content.
     */
    val causes: LiveData<List<TroubleItem>> = causesMutable

    /**
     * Shows the section's media (none when it has no list) and restarts the media positions.
     */
    fun loadSectionMedia(guidedSection: GuidedSection) {
        sectionMediaMutable.value = guidedSection.mediaList.orEmpty()
        buildMediaItems(guidedSection)
    }

}
