/*
 * Uploads the local purchase plan if flagged for sync, then re-saves it locally with the flag
 * cleared.
 */
package com.dalletec.business.usecase.sync_files

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.pelrivik.commons.use_case.success
import com.dalletec.domain.model.plans.PurchasePlan

internal suspend fun ResultScope<Unit>.uploadPurchasePlan(useCase: UploadPurchasePlanUseCase): Result2<Unit> {
    // A missing local plan counts as nothing to upload, not as an error.
    val plan = useCase.fetchLocalPlanUseCase.execute(Unit).getOrNull()
        ?: return success()
    if (!plan.shouldSync) return success()

    return if (useCase.savePurchasePlanUseCase.execute(plan)) {
        useCase.saveLocalPurchasePlanUseCase.execute(plan.copy(shouldSync = false))
        success()
    } else failWith()
}
