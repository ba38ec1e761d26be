/*
 * Keeps a local database of inbox messages in step with a remote service and exposes it as flows.
 * Both sync paths send the stored request time, insert messages that are published or unpublished,
 * delete those marked deleted, and then save the timestamp from the response header for the next
 * request. syncAndGetByGroupId afterwards streams the group's messages in the current language
 * from the database. syncFromRemote runs in the repository scope and posts Idle before the request
 * and Content after it.
 */
package com.bradavex.starcool.data

import app.sync.InboxApi
import com.bradavex.starcool.db.InboxMessageDao
import com.bradavex.starcool.model.InboxMessage
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.model.PublishState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Data repository for inbox messages.
 */
class InboxRepository @Inject constructor(
    private val service: InboxApi,
    private val dao: InboxMessageDao,
    private val preferences: AppPreferences,
) : Repository() {

    /**
     * Observe a list of inbox messages that correspond to the specified [Language].
     */
    fun observeByLanguage(language: Language = Language.current): Flow<List<InboxMessage>> =
        getAsDualLanguage(language = language, dao::getByLanguage, InboxMessage::groupId)

    /**
     * Observe an inbox message.
     */
    fun observeById(id: String) = dao.getById(id)

    /**
     * Mark an inbox message with id [id] as read.
     */
    fun markAsRead(id: String) = dao.updateRead(true, id)

    /**
     * Synchronize with the remote server, then emit the messages of group [id] in the current language.
     */
    fun syncAndGetByGroupId(id: String) : Flow<InboxMessage> = channelFlow {
        // The request time is updated only after the messages are written, so a sync that throws
        // earlier keeps the previous time and the next call asks again from the same point.
        with(service.getInboxMessages(preferences.inboxRequestTime)){
            Timber.d("response from server : $this ")
            // A null body throws here, before any message is written or the request time is
            // changed.
            var messages = body()!!
            // When the table is empty, every fetched message is stored as read. On a first sync,
            // the whole backlog therefore arrives already marked read.
            if (dao.count() == 0)
                messages = messages.map { it.copy(read = true) }

            messages.forEach { message ->
                when (message.publishState) {
                    PublishState.UNPUBLISHED
                    ,PublishState.PUBLISHED -> dao.insert(message)
                    // Messages flagged as deleted are removed by id rather than stored.
                    PublishState.DELETED -> dao.deleteById(message.id)
                }
            }

            // A missing header leaves the stored time unchanged. A non-numeric value such as "abc"
            // fails toLong, is only logged, and the old time stays.
            this.headers()[requestTimeHeader]?.let { timestampText ->
                try {
                    timestampText.toLong().also { millis ->
                        preferences.inboxRequestTime = millis
                    }
                }catch (ex: Exception){
                    Timber.d("Invalid time stamp fetched from the server")
                }

            }
        }

       // This runs only after the sync above has finished. Each new value from the database query
       // is sent on to the collector.
       dao.getByGroupAndLanguage(id, Language.current).collectLatest{send(it)}

    }.flowOn(Dispatchers.IO)


    /**
     * Synchronize inbox messages with the remote server.
     */
    fun syncFromRemote() {

        scope.launch {
            // Content is posted only after all messages are stored, so an exception in between
            // leaves the state at Idle.
            mutableState.postValue(State.Idle)
            with(service.getInboxMessages(preferences.inboxRequestTime)) {
                Timber.d("response from server : $this ")
                var messages = body()!!

                if (dao.count() == 0)
                    messages = messages.map { it.copy(read = true) }

                messages.forEach { message ->
                    when (message.publishState) {
                        PublishState.UNPUBLISHED,
                        PublishState.PUBLISHED -> dao.insert(message)
                        PublishState.DELETED -> dao.deleteById(message.id)
                    }
                }

                this.headers()[requestTimeHeader]?.let { timestampText ->
                    try {
                        timestampText.toLong().also { millis ->
                            preferences.inboxRequestTime = millis
                        }
                    } catch (ex: Exception) {
                        Timber.d("Invalid time stamp fetched from the server")
                    }

                }
            }

            mutableState.postValue(State.Content)
        }
    }
}
