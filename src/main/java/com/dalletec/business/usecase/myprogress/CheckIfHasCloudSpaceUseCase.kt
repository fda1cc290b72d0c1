/*
 * Reports whether cloud usage stays within the active plan's storage quota, reading the plan's
 * megabyte limit and converting the byte count from SpaceUsageUseCase into whole megabytes before
 * comparing.
 */
package com.dalletec.business.usecase.myprogress

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.domain.model.plans.planConfigFor
import app.error.Result2 as Result

class CheckIfHasCloudSpaceUseCase(
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    private val spaceUsageUseCase: SpaceUsageUseCase,
) : UseCase<Unit, Boolean>() {
    override suspend fun run(input: Unit) = result {
        val activePlan = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams) as PlanType

        val planConfig = activePlan.planConfigFor()
        val maximumSpaceMb: Long = planConfig.storageMb

        // SpaceUsageUseCase counts bytes; the plan quota is in megabytes.
        val currentSpaceMb: Long =
            spaceUsageUseCase.execute(Unit).getOrNull()?.div(1024 * 1024)?.toLong() ?: 0

        // The byte count is truncated to whole megabytes, and equality counts as room left, so
        // 100.9 MB used against a 100 MB quota gives true; a failed usage lookup becomes 0 and
        // also gives true.
        val hasCloudSpaceLeft = currentSpaceMb <= maximumSpaceMb
        Result.Success(hasCloudSpaceLeft)
    }
}
