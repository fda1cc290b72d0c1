/*
 * Subscribes to a named topic as a suspendable use case. run takes the topic from its parameters
 * and passes it straight to the subscription provider.
 */
package app.subscription.usecase

import com.pelrivik.commons.use_case.UseCase
import subscription.SubscriptionProvider

class SubscribeToTopicUseCase(
    private val subscriptionProvider: SubscriptionProvider
) : UseCase<SubscribeToTopicUseCase.SubscribeParams, Unit>() {

    data class SubscribeParams(
        val topic: String
    )

    override suspend fun run(params: SubscribeParams) = params.run {
        subscriptionProvider.subscribe(topic)
    }
}
