/*
 * Exposes the inbox to the notification screens as LiveData fed from InboxRepository. loadData
 * keeps collecting messages by language, keeping only published ones and counting the unread ones;
 * load and loadWithGroupID take the first message emitted, mark it read if it is unread and post
 * it once through messageEvent. successful tracks whether the repository state is Idle.
 */
package com.bradavex.starcool.ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.InboxRepository
import com.bradavex.starcool.data.State
import com.bradavex.starcool.model.InboxMessage
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NotificationsViewModel @Inject constructor(private val repository: InboxRepository) : ViewModel() {
    private val inboxMessages = MutableLiveData<List<InboxMessage>>(emptyList())
    val messages: LiveData<List<InboxMessage>> = inboxMessages

    private val mutableMessageEvent = SingleLiveEvent<InboxMessage?>()
    val messageEvent: SingleLiveEvent<InboxMessage?> = mutableMessageEvent

    private val mutableUnreadCount = MutableLiveData(0)
    val unreadCount: LiveData<Int> = mutableUnreadCount

    /**
     * Starts false and is true only while repository.state holds State.Idle; any other state sets
     * it back to false.
     */
    val successful: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(repository.state) {
            value = (it is State.Idle)
        }
    }

    private val mutableScrollEvent = SingleLiveEvent<Pair<Int, Int>>()
    val scrollEvent: SingleLiveEvent<Pair<Int, Int>> = mutableScrollEvent

    fun load(id: String) =
        viewModelScope.launch {
            // take(1) ends collection after the first emission, so later changes to the message,
            // including the read flag set here, never repost the event; a null message is still
            // posted.
            repository.observeById(id).take(1).collectLatest { message ->
                Timber.i("notification id $id")
                if (message != null) {
                    if (!message.read) repository.markAsRead(id)
                }
                mutableMessageEvent.postValue(message)
            }
        }

    fun loadData() = viewModelScope.launch {
        repository.observeByLanguage().collect { currentMessages ->
            val activeMessages = currentMessages.filter { it.publishState == PublishState.PUBLISHED }
            // Example: three messages, two of them published and one of those unread, give an
            // unread count of 1 and a list of two.
            mutableUnreadCount.postValue(activeMessages.count { !it.read })
            inboxMessages.postValue(activeMessages)
        }
    }

    fun loadWithGroupID(id: String) = viewModelScope.launch {
        repository.syncAndGetByGroupId(id).take(1).collectLatest { message ->
            Timber.i("notification id $id")
            if (message != null) {
                // Marks the message by its own id, not by the group id passed in.
                if (!message.read) repository.markAsRead(message.id)
            }
            mutableMessageEvent.postValue(message)
        }
    }

    fun refresh() {
        repository.syncFromRemote()
    }
}
