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
        val flag = AtomicBoolean(false)
        pending[observer] = flag
        super.observe(owner) { if (flag.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        pending.values.forEach { it.set(true) }
        super.setValue(value)
    }
}
