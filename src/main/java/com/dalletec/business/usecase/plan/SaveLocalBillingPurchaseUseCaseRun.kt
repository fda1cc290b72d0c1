/*
 * Builds a PurchasePlan from billing purchase parameters and the given user, then hands it to the
 * repository.
 */
package com.dalletec.business.usecase.plan

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.plan.SaveLocalBillingPurchaseUseCase.SaveBillingPurchaseParams
import com.dalletec.domain.model.User
import com.dalletec.domain.model.plans.PurchasePlan

suspend fun saveLocalBillingPurchaseRun(
  scope: ResultScope<Unit>,
  user: User?,
  params: SaveBillingPurchaseParams,
  plansRepository: SubscriptionRepository,
): Result2<Unit> {
  // With a null user nothing is stored, yet the result is still success.
  if (user != null) {
    // isActive mirrors isAcknowledged, so an unacknowledged purchase is stored as inactive; the
    // third positional argument is passed as null.
    val plan =
      PurchasePlan(
        userUID = user.uid,
        sku = params.sku,
        null,
        period = params.period,
        purchaseTime = params.purchaseTime,
        isAcknowledged = params.isAcknowledged,
        purchaseToken = params.purchaseToken,
        isActive = params.isAcknowledged,
        userEmail = user.email,
        orderId = params.orderId,
      )
    plansRepository.subscribeToPlan(plan)
  }
  return scope.success(Unit)
}
