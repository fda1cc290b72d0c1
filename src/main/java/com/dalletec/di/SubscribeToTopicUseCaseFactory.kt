package com.dalletec.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import subscription.SubscriptionProvider
import app.subscription.usecase.SubscribeToTopicUseCase
import zn.a_2

/**
 * Koin definition for SubscribeToTopicUseCase. The arity 2 given to Lambda matches the two
 * Function2 inputs, Scope and a_2.
 */
object SubscribeToTopicUseCaseFactory : Lambda<SubscribeToTopicUseCase>(2), Function2<Scope, a_2, SubscribeToTopicUseCase> {
    override fun invoke(scope: Scope, params: a_2): SubscribeToTopicUseCase {
        return SubscribeToTopicUseCase(
            subscriptionProvider = scope.get(
                clazz = SubscriptionProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
