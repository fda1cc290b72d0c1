/*
 * Resolves the firestore dependency from the Koin scope and returns FeedbackProviderImpl as the
 * FeedbackRepository; the parameters holder is never read.
 */
package com.dalletec.networking.di

import com.dalletec.networking.feedback.FeedbackProviderImpl
import provider.FeedbackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackProviderDefinition : (Scope, ParametersHolder) -> FeedbackRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackRepository =
        FeedbackProviderImpl(
            firestore = scope.get(),
        )
}
