package app.subscription.usecase

import com.pelrivik.commons.use_case.UseCase
import subscription.SubscriptionProvider

class UnsubscribeFromTopicUseCase(
    private val subscriptionProvider: SubscriptionProvider
) : UseCase() {

    data class Params(
        val topic: String
    )

    /**
     * Any params value other than Params throws ClassCastException here.
     */
    override suspend fun execute(params: Any) = (params as Params).run {
        subscriptionProvider.unsubscribe(topic)
    }
}
