/*
 * Looks up PostureEditorNavigation from Koin on each invocation, applying the optional qualifier
 * and parameter factory supplied at construction.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.content.ComponentCallbacks
import navigation.PostureEditorNavigation
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

private class PostureEditorNavigationInjector(
    private val closestDi: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> PostureEditorNavigation) {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PostureEditorNavigation {
        // Resolution always targets the root scope, so closestDi only provides the Koin instance,
        // and an unregistered type makes this call throw.
        return this.closestDi.getKoin().scopeRegistry.rootScope.get(PostureEditorNavigation::class, this.qualifier, this.parameters)
    }
}
