/*
 * All observers share one pending flag: setValue raises it, and whichever wrapper clears it first
 * forwards the value.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each value set is delivered once: the first observer to receive it clears pending, the others
 * skip it, and an observer that comes later is not given the old value.
 */
open class SingleLiveEvent<T> : MediatorLiveData<T>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, because dispatch to active observers happens inside that
        // call.
        pending.set(true)
        super.setValue(value)
    }
}
