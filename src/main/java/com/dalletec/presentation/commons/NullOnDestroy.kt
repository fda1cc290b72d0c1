package com.dalletec.presentation.commons

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a value (a binding) while the lifecycle it observes lives; on destroy the value is
 * dropped and onDestroy runs. Reading it while it is dropped throws.
 */
class NullOnDestroy<T : Any>(private val onDestroy: () -> Unit) : ReadWriteProperty<Any, T>,
    DefaultLifecycleObserver {
    private var value: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside of its view's lifetime")

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        value = null
        onDestroy()
    }
}
