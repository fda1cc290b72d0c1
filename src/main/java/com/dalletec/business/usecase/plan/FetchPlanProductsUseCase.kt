package com.dalletec.business.usecase.plan

import app.error.Result2
import com.android.billingclient.api.ProductDetails
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.service.billing.BillingService

class FetchPlanProductsUseCase(
    private val billingService: BillingService,
) : UseCase<Collection<String>, List<ProductDetails>>() {

    /**
     * The method that must be implemented in the subclass. It should
     * perform the action of the use case.
     *
     * @param params The parameters required to execute the use case.
     */
    override suspend fun run(params: Collection<String>): Result2<List<ProductDetails>> {
        // The result is always Success. Whatever queryProductDetails returns, including null or
        // null entries, is passed through unchanged.
        val productList = billingService.queryProductDetails(params)
        return Result2.Success(productList)
    }
}
