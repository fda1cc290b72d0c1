/*
 * Provides LiveData helpers that turn flows into LiveData, filter, map, combine several sources,
 * validate a text value, and observe or set event-wrapped values. The combining helpers build a
 * MediatorLiveData that watches each given source. The setters assign value directly, so they must
 * run on the main thread.
 */
@file:JvmName("LiveDataExtensionsKt")

package com.dalletec.presentation.commons.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map as lifecycleMap
import androidx.lifecycle.switchMap
import com.dalletec.posture.R
import com.dalletec.presentation.commons.validator.Validator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import events.Event
import livedata.SingleLiveEvent
import validation.LiveDataResult
import validation.ValidationRule

fun <T> Flow<T>.asLiveDataWithEach(
    coroutineScope: CoroutineScope,
): LiveData<T> {
    val liveData = MutableLiveData<T>()
    // Collection runs until coroutineScope is cancelled. Assigning value requires the main thread,
    // so the scope must dispatch there.
    onEach {
        liveData.value = it
    }.launchIn(coroutineScope)
    return liveData
}

inline fun <T> LiveData<T>.filter(crossinline filter: (T) -> Boolean): LiveData<T> {
    return this@filter.switchMap {
        // A rejected value switches to an empty source, so nothing is emitted: for inputs 1, 2, 3
        // with an even-number test, only 2 comes out.
        if (filter(it)) MutableLiveData<T>().apply { value = it } else MutableLiveData<T>()
    }
}

fun LiveData<*>.validate(vararg rules: ValidationRule): LiveDataResult {
    // The current value is cast to String?, so a non-text value throws, and a null value fails
    // with the generic error.
    val validator = Validator(value as String?)
    rules.forEach { rule -> validator.rules.add(rule) }
    val input = validator.value
    validator.value = input
    input ?: return LiveDataResult.LiveDataFailure(R.string.error_generic_error)
    // Rules run in order. The first failure stops the loop, after its message is resolved and sent
    // to every error listener.
    for (rule in validator.rules) {
        val result = rule.validate(input)
        if (result is LiveDataResult.LiveDataFailure) {
            for (listener in validator.errorListeners) {
                val message = validator.applicationLazy.value.getString(result.messageRes)
                listener(message)
            }
            return result
        }
    }
    return LiveDataResult.Success
}
inline fun <T> MediatorLiveData<T>.addSources(
    vararg liveDataList: LiveData<*>,
    crossinline addAction: MediatorLiveData<T>.() -> Unit,
) {
    for (liveData in liveDataList) {
        this.addSource(liveData) {
            addAction()
        }
    }
}

inline fun <T, F> LiveData<T>.map(crossinline mapper: (T) -> F): LiveData<F> {
    return lifecycleMap {
        mapper(it)
    }
}

inline fun <T> mediatorLiveDataOf(vararg liveDataList: LiveData<*>, crossinline func: MediatorLiveData<T>.(ParameterHolder) -> Unit): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    for (liveData: LiveData<*> in liveDataList) {
        mediatorLiveData.addSource(liveData) {
            // Null values are skipped, so the list size matches the source count only when every
            // value is non-null, and the list then keeps source order. For example, with three
            // sources where one is null, the list has two entries and func is not called.
            val list: MutableList<Any> = mutableListOf()
            for (l in liveDataList) {
                val value = l.value
                if (value != null)
                    list.add(value)
            }
            // Only emit once every source holds a value
            if (liveDataList.size == list.size) {
                func(mediatorLiveData, ParameterHolder(*list.toTypedArray()))
            }
        }
    }
    return mediatorLiveData
}

fun <T : Any> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, callback: (T) -> Unit) {
    observe(lifecycleOwner, EventObserver({ callback(it as T) }, 0))
}

fun <T : Any> LiveData<T>.observeLatest(lifecycleOwner: LifecycleOwner, callback: (T) -> Unit) {
    // This removes every observer this owner has on this LiveData, including ones added through
    // observeEvent.
    removeObservers(lifecycleOwner)
    observe(lifecycleOwner, Observer { callback(it) })
}

fun MutableLiveData<Event<Unit>>.postUnitEvent() {
    value = Event(Unit)
}

fun <T> MutableLiveData<Event<T>>.postEvent(t: T) {
    value = Event(t)
}

fun SingleLiveEvent<Unit>.postUnit() {
    value = Unit
}

fun <T> SingleLiveEvent<T>.emit(t: T) {
    value = t
}
