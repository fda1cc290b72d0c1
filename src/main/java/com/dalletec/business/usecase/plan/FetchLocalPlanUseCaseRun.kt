/*
 * Reads the stored current plan from the repository and always reports success.
 */
package com.dalletec.business.usecase.plan

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.domain.model.plans.PurchasePlan

suspend fun fetchLocalPlanRun(
  scope: ResultScope<PurchasePlan?>,
  subscriptionRepository: SubscriptionRepository,
): Result2<PurchasePlan?> {
  // A failed read becomes a null plan through getOrNull rather than a failure.
  val planResult = subscriptionRepository.getCurrentPlan()
  return scope.success(planResult.getOrNull())
}
