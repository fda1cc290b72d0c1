package com.dalletec.presentation.custom

import android.content.Context

import kotlin.jvm.internal.Intrinsics

object ContextHelper {
    // Throws if the parameter called parameterName is null
    @JvmStatic
    fun check(context: Context?, parameterName: String) {
        // A null context raises a NullPointerException from the Kotlin runtime.
        Intrinsics.checkNotNullParameter(context, parameterName)
        LinkedHashMap<Any, Any>()
    }
}
