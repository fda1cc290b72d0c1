package com.dalletec.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription.SubscriptionProvider
import app.subscription.usecase.SubscribeToTopicUseCase
/**
 * Koin definition for SubscribeToTopicUseCase. The arity 2 given to Lambda matches the two
 * Function2 inputs, Scope and ParametersHolder.
 */
object SubscribeToTopicUseCaseFactory : Lambda<SubscribeToTopicUseCase>(2), Function2<Scope, ParametersHolder, SubscribeToTopicUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscribeToTopicUseCase {
        return SubscribeToTopicUseCase(
            subscriptionProvider = scope.get(
                clazz = SubscriptionProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
