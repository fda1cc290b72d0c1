/*
 * Backs SubscriptionProvider with TopicSubscriptionProviderImpl, whose firebaseMessaging
 * dependency comes from the Koin scope; no lookup parameters are used.
 */
package com.dalletec.networking.di

import com.dalletec.networking.topics.TopicSubscriptionProviderImpl
import subscription.SubscriptionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionProviderDefinition : (Scope, ParametersHolder) -> SubscriptionProvider {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionProvider =
        TopicSubscriptionProviderImpl(
            firebaseMessaging = scope.get()
        )
}
