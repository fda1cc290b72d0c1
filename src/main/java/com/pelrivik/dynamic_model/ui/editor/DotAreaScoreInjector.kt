/*
 * Resolves a DynamicProcessor from Koin on every call, using the optional qualifier and parameter
 * factory fixed at construction.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.content.ComponentCallbacks
import dynamic.DynamicProcessor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

internal class DotAreaScoreInjector(
    private val closestDi: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> DynamicProcessor) {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DynamicProcessor {
        // The lookup always uses Koin's root scope, so closestDi only serves to locate the Koin
        // instance.
        return this.closestDi.getKoin().scopeRegistry.rootScope.get(DynamicProcessor::class, this.qualifier, this.parameters)
    }
}
