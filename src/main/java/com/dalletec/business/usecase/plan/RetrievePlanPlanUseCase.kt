/*
 * Syncs the server's billing info into local storage by converting it to a PurchasePlan, comparing
 * it with the stored plan and saving the merged copy. Any exception, including a failed network
 * result raised by getOrThrow, becomes Result2.Failure.
 */
package com.dalletec.business.usecase.plan

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers.toPurchasePlan
import com.pelrivik.commons.use_case.UseCase
import networking.SubscriptionNetworking

class RetrievePlanPlanUseCase(
  private val fetchLocalPlanUseCase: FetchLocalPlanUseCase,
  private val saveLocalPurchasePlanUseCase: SaveLocalPurchasePlanUseCase,
  private val subscriptionNetworking: SubscriptionNetworking,
) : UseCase<Unit, Unit>() {

  override suspend fun run(params: Unit): Result2<Unit> = try {
    val networkPlan = subscriptionNetworking.getBillingInfo().getOrThrow()
    val purchasePlan = networkPlan.data.toPurchasePlan()
    val localPlan = fetchLocalPlanUseCase.execute(Unit).getOrNull()
    // A stored plan already flagged shouldSync ends the run as a Failure, with nothing saved.
    if (localPlan?.shouldSync == true) {
      throw NoNeedToSyncException()
    }
    // Sync when there is no local plan or its active state differs from the server's
    val shouldUpdate = localPlan?.isActive != networkPlan.isActive
    // isActive and orderId come from the top-level network response and override the values
    // toPurchasePlan produced.
    val updateDbPlan =
      purchasePlan.copy(
        shouldSync = shouldUpdate,
        isActive = networkPlan.isActive,
        orderId = networkPlan.orderId,
      )

    saveLocalPurchasePlanUseCase.execute(updateDbPlan)
    Result2.Success(Unit)
  } catch (e: Exception) {
    // NoNeedToSyncException is still returned as Failure, but it skips AppHelpers.loggingError.
    if (e !is NoNeedToSyncException) AppHelpers.loggingError(e, this)
    Result2.Failure(e)
  }

  /**
   * Thrown only at the early exit above.
   */
  class NoNeedToSyncException : RuntimeException()
}
