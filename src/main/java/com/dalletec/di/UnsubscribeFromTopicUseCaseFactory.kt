/*
 * Builds UnsubscribeFromTopicUseCase around the SubscriptionProvider resolved from the scope, in
 * the same way as the subscribe factory in this package.
 */
package com.dalletec.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription.SubscriptionProvider
import app.subscription.usecase.UnsubscribeFromTopicUseCase
object UnsubscribeFromTopicUseCaseFactory : Lambda<UnsubscribeFromTopicUseCase>(2), Function2<Scope, ParametersHolder, UnsubscribeFromTopicUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnsubscribeFromTopicUseCase {
        // The provider is looked up unqualified and params are ignored, so it receives whichever
        // SubscriptionProvider the scope binds without a qualifier.
        return UnsubscribeFromTopicUseCase(
            subscriptionProvider = scope.get(
                clazz = SubscriptionProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
