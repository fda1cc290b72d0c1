package com.dalletec.presentation.custom

import android.content.Context

import kotlin.jvm.internal.Intrinsics

object ContextPairHelper {
    // Throws if either parameter is null, reporting it by the given name
    @JvmStatic
    fun checkPair(
        context: Context?,
        parameterName: String,
        otherContext: Context?,
        otherParameterName: String,
    ) {
        Intrinsics.checkNotNullParameter(context, parameterName)
        // context is checked first, so when both are null only parameterName is reported.
        Intrinsics.checkNotNullParameter(otherContext, otherParameterName)
        LinkedHashMap<Any, Any>()
    }
}
