/*
 * Unsubscribes from a named topic as a suspendable use case. run takes the topic from its
 * parameters and hands it directly to the subscription provider's unsubscribe.
 */
package app.subscription.usecase

import com.pelrivik.commons.use_case.UseCase
import subscription.SubscriptionProvider

class UnsubscribeFromTopicUseCase(
    private val subscriptionProvider: SubscriptionProvider
) : UseCase<UnsubscribeFromTopicUseCase.UnsubscribeParams, Unit>() {

    data class UnsubscribeParams(
        val topic: String
    )

    override suspend fun run(params: UnsubscribeParams) = params.run {
        subscriptionProvider.unsubscribe(topic)
    }
}
