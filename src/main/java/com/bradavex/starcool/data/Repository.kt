package com.bradavex.starcool.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.util.CrashlyticsErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import timber.log.Timber

abstract class Repository {
    protected val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    private val exceptionHandler: CoroutineExceptionHandler = ErrorHandler()
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. Uncaught failures reach
     * exceptionHandler instead.
     */
    protected val scope = CoroutineScope(Dispatchers.Default + exceptionHandler + SupervisorJob())

    protected fun setUp() {

    }

    protected fun tearDown() {

    }

    protected fun <T> getAsDualLanguage(
        language: Language,
        lookUp: (Language) -> Flow<List<T>>,
        keyedBy: (T) -> String
    ) = flow {

        // Only the english version of each entity will be kept, since there is no translation available.
        // Because of the above, the map would be filled with id keys and english entities values, then retrieved
        // and replaced with the correspondent language translation if the current item id has that translation available.
        // In case the user language is already english, the list of entities is returned.
        val source = if (language == Language.EN) {
            lookUp(language)
        } else {
            // combine emits nothing until both lookups have emitted once, then re-merges whenever
            // either emits.
            lookUp(language)
                .combine(lookUp(Language.EN)) { items, fallbackItems ->
                    val map = items.associateBy { keyedBy(it) }.toMutableMap()
                    // Only English items whose key is missing from the translated list are added.
                    // For example, translated {a, b} and English {a, b, c} give a and b translated
                    // plus c in English.
                    val notTranslatedItems = fallbackItems.filter { !map.containsKey(keyedBy(it)) }
                    notTranslatedItems.forEach {
                        map[keyedBy(it)] = it
                    }
                    map.values.toList()
                }
        }
        source.collect { emit(it) }
    }

    
    /**
     * Handles mostly all uncaught exceptions.
     */
    protected inner class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Each uncaught failure is published as State.Failure, then logged and reported.
            mutableState.postValue(State.Failure(exception))
            Timber.e(exception)
            CrashlyticsErrorReporter().report(exception)
        }

    }

    protected val requestTimeHeader: String = "X-MCI-REQUEST-TIME"

    protected val scopeValue: CoroutineScope
        get() = scope

    protected val mutableStateValue: MutableLiveData<State>
        get() = mutableState

}
