/*
 * Keeps a local alarm store in step with the remote alarm service and exposes it to callers as
 * flows. Reads go straight to the DAO. syncFromRemote fetches alarms changed since the stored
 * request time and applies each one by its publish state. It then saves the server's new request
 * time and walks the content of every stored alarm to pass all image URLs to the image loader. The
 * repository state is set to Idle before a sync and to Content after it.
 */
package com.bradavex.starcool.data

import app.sync.AlarmApi
import com.bradavex.starcool.db.AlarmDao
import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.AlternativeText
import com.bradavex.starcool.model.BlockImage
import com.bradavex.starcool.model.Content
import com.bradavex.starcool.model.Emphasis
import com.bradavex.starcool.model.Heading
import com.bradavex.starcool.model.InlineImage
import com.bradavex.starcool.model.Item
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.model.Link
import com.bradavex.starcool.model.ListBullet
import com.bradavex.starcool.model.ListNumbered
import com.bradavex.starcool.model.NoAlternativeText
import com.bradavex.starcool.model.Paragraph
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.model.TextBold
import com.bradavex.starcool.model.TextItalic
import com.bradavex.starcool.model.TextPlain
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class AlarmRepository @Inject constructor(
    private val alarmApiService: AlarmApi,
    val alarmDao: AlarmDao,
    private val imagesLoader: ImagesLoader,
    private val sharedPrefManager: AppPreferences
) : Repository() {
    fun clearLocalAlarms() {
        alarmDao.deleteAllAlarms()
    }

    // Flattens nested content into its text and image items, images first followed by their alternative text
    private fun collectContent(list: List<Content>): List<Content> {
        // Recursion ends at leaf items, which are kept as they are. Link, TextBold and TextItalic
        // are kept whole without looking inside them, and any type not listed yields nothing. For
        // example, a Paragraph holding TextPlain "a" and an InlineImage with alternative text T
        // gives [a, image, T].
        return list.map { item ->
            val result = when (item) {
                is AlternativeText,
                is Link,
                is TextBold,
                is TextItalic, -> listOf(item)

                is BlockImage -> listOf(item) + collectContent(listOf(item.alternativeText))
                is InlineImage -> listOf(item) + collectContent(listOf(item.alternativeText))
                is Emphasis -> collectContent(item.value)
                is Item -> collectContent(item.value)
                is TextPlain -> listOf(item)
                is Paragraph -> collectContent(item.value)
                is Heading -> collectContent(item.value)
                is Section -> collectContent(item.content)
                is ListBullet -> collectContent(item.value)
                is ListNumbered -> collectContent(item.value)
                is NoAlternativeText -> listOf(item)
                else -> emptyList()
            }
            result
        }.flatten()

    }

    fun observeAlarm(alarmCode: String, language: Language = Language.current): Flow<Alarm?> =
        alarmDao.getAlarmByCodeAndLanguage(alarmCode, language)

    fun observeAlarms(
        alarmCodes: List<String?>,
        alarmType: AlarmType,
        language: Language = Language.current
    ): Flow<List<Alarm>> =
        alarmDao.getAlarmsByCodesLanguageAndType(alarmCodes, language, alarmType)

    fun observeAlarmById(alarmId: String): Flow<Alarm?> = alarmDao.getAlarmById(alarmId)

    fun observeAllAlarms(): Flow<List<Alarm>> = alarmDao.getAllAlarms()

    /**
     * Unlike observeAlarms, the type may be null here. The DAO query is passed as a lambda taking
     * the language, so getAsDualLanguage decides which language it runs with, and Alarm::code is
     * passed alongside it.
     */
    fun observeAlarmsOfType(
        alarmCodes: List<String>,
        alarmType: AlarmType?,
        language: Language = Language.current
    ): Flow<List<Alarm>> {
        return getAsDualLanguage(
            language,
            { alarmDao.getAlarmsByCodesLanguageAndType(alarmCodes, it, alarmType) },
            Alarm::code
        )
    }

    fun syncFromRemote() {
        scope.launch {
            mutableState.postValue(State.Idle)
            // Only changes since the last stored request time are requested. That value is
            // advanced from the response header below, so the next sync starts where this one
            // ended.
            val list = alarmApiService.getAlarms(sharedPrefManager.alarmsLastRequestTime)
            Timber.d("response from server : $list ")
            // A null body throws here, before any alarm is applied, so Content is not posted.
            // PUBLISHED and UNPUBLISHED alarms are both stored, DELETED ones are removed by id,
            // and any other state is skipped.
            list.body()!!.forEach {
                when (it.publishState) {
                    PublishState.PUBLISHED, PublishState.UNPUBLISHED -> alarmDao.insertAlarm(it)
                    PublishState.DELETED -> alarmDao.deleteAlarmById(it.id)
                    else -> {}
                }
            }
            // A missing header leaves the stored request time as it was. A value that is not a
            // whole number is logged and also leaves it unchanged, so the next sync asks for the
            // same window again.
            list.headers()[requestTimeHeader]?.let {
                try {
                    sharedPrefManager.alarmsLastRequestTime = it.toLong()
                } catch (e: Exception) {
                    Timber.d("Invalid time stamp fetched from the server")
                }
            }

            // Takes the stored alarms once, so the sync goes on to its done state.
            alarmDao.getAllAlarms().first().let {
                Timber.i("alarms list from database ${it.map { item -> item.id to item.publishState }}")

                // Images are gathered from all stored alarms, not only those in this response,
                // across their cause, troubleshooting and description content.
                val collectedItems = it.map { alarm ->

                    collectContent(alarm.cause.content) + collectContent(alarm.troubleShooting.content) + collectContent(
                        alarm.description.content
                    )
                }.flatten()

                // images from list
                val blockImages = collectedItems.filterIsInstance<BlockImage>().map { image -> image.url }
                val inlineImages = collectedItems.filterIsInstance<InlineImage>().map { image -> image.url }

                // Block image URLs come before inline ones, and a URL used in several places
                // appears once for each use.
                val images = blockImages + inlineImages

                imagesLoader.loadAllURLs(images)
            }

            mutableState.postValue(State.Content)
        }
    }
}
