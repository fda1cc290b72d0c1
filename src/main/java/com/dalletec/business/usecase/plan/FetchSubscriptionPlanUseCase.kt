/*
 * Fetches billing info as a NestedMapCollection by returning the repository's Result2 from
 * getBillingInfo directly, without the result builder the sibling use cases use.
 */
package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.repository.subscription.SubscriptionRepository
import app.error.Result2
import billing.NestedMapCollection

class FetchSubscriptionPlanUseCase(
    private val repository: SubscriptionRepository,
) : UseCase<Unit, NestedMapCollection>() {
    override suspend fun run(params: Unit): Result2<NestedMapCollection> {
        return repository.getBillingInfo()
    }
}
