/*
 * Delivers a navigation result observed from LiveData to a callback, optionally removing it first
 * from the current back stack entry's SavedStateHandle, keyed by the class's Java name.
 */
package com.dalletec.presentation.commons.extensions

import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import kotlin.reflect.KClass

class NavResultObserver(
    private val clearResult: Boolean,
    private val navController: NavController,
    private val kClass: KClass<*>,
    private val func: (Parcelable) -> Unit
) : Observer<Any?> {

    override fun onChanged(params: Any?) {
        // A null or non-Parcelable value throws at this cast before anything else runs.
        val parcelable = params as Parcelable
        if (clearResult) {
            // Drop the stored result so it is not delivered again
            navController.currentBackStackEntry?.also {
                val savedStateHandle = it.savedStateHandle
                val key = kClass.java.name
                savedStateHandle?.remove<Parcelable>(key)
            }
        }
        func(parcelable)
    }
}
