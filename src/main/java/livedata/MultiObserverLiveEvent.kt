/*
 * Wraps every observer in one that tests and clears its own flag, and keeps each flag in pending
 * under that wrapper; setValue raises all flags before it dispatches.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Like SingleLiveEvent, but every observer has its own pending flag, so each observer receives a
 * value once.
 */
open class MultiObserverLiveEvent<T> : MediatorLiveData<T>() {
    val pending: MutableMap<Observer<*>, AtomicBoolean> = mutableMapOf()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The flag starts false, so a value already held when the observer registers is not
        // delivered to it.
        val flag = AtomicBoolean(false)
        val wrapper = Observer<T> { if (flag.compareAndSet(true, false)) observer.onChanged(it) }
        pending[wrapper] = flag
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        pending.remove(observer)
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        // Raising every flag before super.setValue means each wrapper passes the new value on
        // once.
        pending.values.forEach { it.set(true) }
        super.setValue(value)
    }
}
