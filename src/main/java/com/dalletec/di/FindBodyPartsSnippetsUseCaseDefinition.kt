/*
 * Maps BodyPartSnippetGenerator to FindBodyPartsSnippetsUseCaseImpl, which needs a postures
 * manager use case and an image pose helper. Both come from the scope, so both need Koin
 * definitions, or invoke throws.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.BodyPartSnippetGenerator
import com.dalletec.business.usecase.posture.FindBodyPartsSnippetsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FindBodyPartsSnippetsUseCaseDefinition : (Scope, ParametersHolder) -> BodyPartSnippetGenerator {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): BodyPartSnippetGenerator {
        return FindBodyPartsSnippetsUseCaseImpl(
            generatePosturesManagerUseCase = scope.get(),
            imagePoseHelperUseCase = scope.get(),
        )
    }
}
