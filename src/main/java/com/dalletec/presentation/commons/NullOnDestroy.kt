/*
 * Property delegate that keeps a value until the lifecycle it observes reaches onDestroy. At that
 * point it runs the given callback and drops the value. Reading before any set, or after
 * destruction until the next set, throws IllegalStateException.
 */
package com.dalletec.presentation.commons

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullOnDestroy<T : Any>(private val onDestroy: () -> Unit = {}) : ReadWriteProperty<Any?, T>,
  DefaultLifecycleObserver {
  private var value: T? = null

  override fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return value
      ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // The callback runs before clearing, so the value is still readable inside it.
    onDestroy.invoke()
    value = null
  }
}
