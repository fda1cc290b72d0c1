/*
 * Gives view models shortcuts to application resources and coroutine launching. The resource
 * helpers read colors and strings, with or without format arguments, through the
 * AndroidViewModel's Application context.
 */
@file:JvmName("ViewModelExtensionsKt")

package com.dalletec.presentation.commons.extensions

import android.app.Application
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AndroidViewModel.getAppColor(@ColorRes resAttr: Int): Int =
    ContextCompat.getColor(getApplication<Application>(), resAttr)

fun AndroidViewModel.getAppString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)

fun AndroidViewModel.getAppStringWithArgs(@StringRes resId: Int, vararg formatArgs: Any?): String =
    getApplication<Application>().getString(resId, *formatArgs)

/**
 * Launches job in viewModelScope, so it is cancelled when the view model is cleared; it runs on
 * the main dispatcher unless another is passed.
 */
fun ViewModel.launchInScope(
    context: CoroutineDispatcher = Dispatchers.Main,
    job: suspend CoroutineScope.() -> Unit
) {
    viewModelScope.launch(context) { job() }
}
