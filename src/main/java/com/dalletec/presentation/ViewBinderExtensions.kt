/*
 * Wraps a view and a lifecycle owner in a ViewBinder, so LiveData observed through it updates the
 * view only while that owner's lifecycle is active.
 */
package com.dalletec.presentation

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import binding.ViewBinder

fun <V : View> V.createViewBinder(lifecycleOwner: LifecycleOwner): ViewBinder<V> =
    ViewBinder(lifecycleOwner, this)

// The view shows each new value of text; a null value clears it.
fun <V : TextView, T : CharSequence?> ViewBinder<V>.bindText(text: LiveData<T>) {
    text.observe(lifecycleOwner) { view.text = it }
}
