package com.dalletec.presentation

import android.view.View
import androidx.lifecycle.LifecycleOwner
import binding.ViewBinder

fun <V : View> V.createViewBinder(lifecycleOwner: LifecycleOwner): ViewBinder<V> =
    ViewBinder(lifecycleOwner, this)
