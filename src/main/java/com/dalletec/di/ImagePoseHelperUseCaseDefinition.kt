/*
 * Provides PostureSnippetRenderer as an ImagePoseHelperUseCaseImpl built with no arguments.
 * Nothing is taken from the scope or from the parameters holder, and each invoke returns a new
 * instance.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.ImagePoseHelperUseCaseImpl
import com.dalletec.business.usecase.posture.PostureSnippetRenderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImagePoseHelperUseCaseDefinition : (Scope, ParametersHolder) -> PostureSnippetRenderer {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PostureSnippetRenderer {
        return ImagePoseHelperUseCaseImpl()
    }
}
