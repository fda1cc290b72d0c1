/*
 * Adds a setter to CreationExtras so that extras can be added after construction.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras.Key

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
	/**
	 * Starts from the given extras' entries, or from no entries by default.
	 */
	init { map.putAll(initialExtras.map) }
	
	@Suppress("UNCHECKED_CAST")
	override fun <T> get(key: Key<T>): T? = map[key] as? T?
	
	operator fun <T> set(key: Key<T>, value: T){
		map[key] = value
	}
}
