/*
 * A LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * wrapping observer forwards a value only if it can clear that flag. The flag is shared, so with
 * several observers only the first to run receives the value.
 */
package com.bradavex.starcool.util

import androidx.annotation.MainThread
import androidx.annotation.Nullable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/*
* A lifecycle-aware observable that sends only new updates after subscription.
*/
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Timber.tag(TAG)
                .w("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer {
            // compareAndSet clears the flag atomically, so a re-delivery of the same value after a
            // lifecycle restart finds it false and is dropped.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    /**
     * The flag is raised before super.setValue, because that call may notify active observers at
     * once.
     */
    override fun setValue(@Nullable t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value.
     */
    @MainThread
    fun call() {
        value = null
    }
}
