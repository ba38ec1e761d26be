/*
 * Drives entry and lookup of a three-digit alarm code. Keypad callbacks edit a digit list, and
 * updateDigits mirrors it into three string LiveData values and a "code full" flag. submitAlarm
 * logs the joined code and starts fetchAlarm, which observes the repository for that code. The
 * fetching flag makes the first emission after a submit a one-shot outcome (event or not-found),
 * while other emissions only update alarmLive. Repository state is forwarded to deviceLive and
 * also resets the loading and publishing flags.
 */
package com.bradavex.starcool.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.AlarmRepository
import com.bradavex.starcool.data.State
import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.PublishState
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.SingleLiveEvent
import com.bradavex.starcool.views.DigitsView
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class AlarmViewModel @Inject constructor(
    private val repository: AlarmRepository,
    private val analytics: Analytics
) : ViewModel(), DigitsView.Listener {

    /**
     * Entered digits in order; onDigit holds it at three unless loading is true.
     */
    private val digits: MutableList<Int> = arrayListOf()

    private val loading = MutableLiveData<Boolean>().apply { value = false }
    private val publishing = MutableLiveData<Boolean>().apply { value = false }
    private val codeFull = MutableLiveData<Boolean>().apply { value = false }

    private val digit1 = MutableLiveData<String>().apply { value = "" }
    private val digit2 = MutableLiveData<String>().apply { value = "" }
    private val digit3 = MutableLiveData<String>().apply { value = "" }

    val loadingLive: LiveData<Boolean> = loading
    val publishingLive: LiveData<Boolean> = publishing
    val codeFullLive: LiveData<Boolean> = codeFull

    val digit1Live: LiveData<String> = digit1
    val digit2Live: LiveData<String> = digit2
    val digit3Live: LiveData<String> = digit3

    private val alarmResult = MutableLiveData<Alarm?>()
    val alarmEvent = SingleLiveEvent<Alarm?>()
    val alarmLive: LiveData<Alarm?> = alarmResult

    /**
     * The addSource callback only runs while deviceLive has an active observer, so the flag
     * updates below depend on the screen observing it.
     */
    private val deviceState = MediatorLiveData<State?>()
    val deviceLive: LiveData<State?> = deviceState

    init {
        deviceState.addSource(repository.state) {
            deviceState.value = it
            // Loading and Content clear both flags, Failure sets loading, Idle sets publishing;
            // any other state leaves them unchanged.
            when (it) {
                State.Loading, State.Content -> {
                    loading.postValue(false)
                    publishing.postValue(false)
                }
                is State.Failure -> {
                    loading.postValue(true)
                    publishing.postValue(false)
                }
                State.Idle -> {
                    loading.postValue(false)
                    publishing.postValue(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Empty slots get "". For digits [4, 7] the three values are "4", "7", "", and codeFull is
     * false.
     */
    private fun updateDigits() {
        loading.postValue(false)
        codeFull.postValue(digits.size >= 3)
        val digitLives = listOf(digit1, digit2, digit3)
        digitLives.forEachIndexed { index, numberLive ->
            digits.getOrNull(index)?.let {
                numberLive.postValue(it.toString())
            } ?: run {
                numberLive.postValue("")
            }
        }
    }

    fun stop() {
        repository.syncFromRemote()
    }

    override fun onDigit(digit: Int) {
        // loading is true after a failure or a not-found result. With [1, 2, 3] entered and
        // loading false the digit is ignored; with loading true the list is cleared and the digit
        // starts a new code.
        if (digits.size < 3 || loadingLive.value != false) {
            if (digits.size >= 3) clearDigits()
            digits.add(digit)
            updateDigits()
        }
    }

    override fun onDot() {
        // nothing
    }

    override fun onClear() {
        // The guard matters because removeLast on an empty list throws NoSuchElementException.
        if (digits.isNotEmpty()) {
            digits.removeLast()
            updateDigits()
        }
    }

    fun clearDigits() {
        digits.clear()
        updateDigits()
    }

    /**
     * Set by submitAlarm and cleared by the first emission that consumes it.
     */
    private val fetching = AtomicBoolean(false)
    fun submitAlarm(type: AlarmType?) {
        publishing.postValue(true)
        codeFull.postValue(false)
        fetching.compareAndSet(false, true)
        // Digits are joined with no separator, so [0, 4, 2] becomes "042" and the leading zero is
        // kept.
        digits.joinToString("").let {
            analytics.logEvent(Analytics.AnalyticsEvent.Alarm(Analytics.AlarmAction.Searched(it)))
            fetchAlarm(it, type)
        }
    }

    private var fetchJob: Job? = null
    fun fetchAlarm(alarmCode: String, alarmType: AlarmType?) {
        // The earlier collection is cancelled so emissions for a previous code stop reaching
        // alarmResult.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            repository.observeAlarmsOfType(listOf(alarmCode), alarmType).collectLatest {
                publishing.postValue(false)
                val alarm = it.firstOrNull()
                // Only the first emission after a submit wins this swap. A missing or unpublished
                // alarm logs NotFound and sets loading; a published one is posted once and the
                // digits are cleared. Later emissions, and calls made without submitAlarm, post
                // any alarm, published or not, to alarmResult.
                if (fetching.compareAndSet(true, false)) {
                    if (alarm?.publishState != PublishState.PUBLISHED) {
                        analytics.logEvent(Analytics.AnalyticsEvent.Alarm(Analytics.AlarmAction.NotFound(alarmCode)))
                        loading.postValue(true)
                    } else {
                        alarmEvent.postValue(alarm)
                        clearDigits()
                    }
                } else {
                    alarmResult.postValue(alarm)
                }
            }
        }
    }

}
