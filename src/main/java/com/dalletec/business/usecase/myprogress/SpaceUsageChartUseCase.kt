/*
 * Builds the chart data for cloud usage: it takes the active plan's quota and the byte count from
 * SpaceUsageUseCase, both as bytes, and pairs the raw values with localized labels showing used
 * megabytes, the share of the quota and the quota itself.
 */
package com.dalletec.business.usecase.myprogress

import android.content.Context
import chart.ActualAndMaxValue
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import com.dalletec.domain.model.plans.planConfigFor
import app.error.Result2 as Result

/**
 * Calculates data cloud usage in comparison with the active plan limit
 *
 */
class SpaceUsageChartUseCase(
  val context: Context,
  private val spaceUsageUseCase: SpaceUsageUseCase,
  private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase
) : UseCase<Unit, ActualAndMaxValue>() {
  override suspend fun run(input: Unit) = result {
    val activePlan = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams) as PlanType
    val planConfig = activePlan.planConfigFor()
    // plan storage in megabytes converted to bytes
    val maxMemoryMb = (planConfig.storageMb * 1024 * 1024L).toDouble()
    // A failed usage lookup is charted as zero bytes used.
    val usedSpaceInCloudInBytes = spaceUsageUseCase.execute(Unit).getOrNull() ?: 0.toDouble()

    // Percentage is used bytes over quota bytes with one decimal, so 52428800 bytes used against a
    // 200 MB plan (209715200 bytes) gives "25.0%".
    val actualValueInPercentage = "${"%.1f".format((usedSpaceInCloudInBytes * 100) / maxMemoryMb)}%"
    val actualValueInMb = context.getString(
      R.string.my_progress_usage,
      "%.1f".format(usedSpaceInCloudInBytes / 1024 / 1024),
      actualValueInPercentage
    )
    val maxValue = context.getString(R.string.my_progress_mb, "%.1f".format(maxMemoryMb / 1024 / 1024))

    // Values stay in bytes while the labels show megabytes; the fifth argument is passed as null.
    val actualAndMaxValue = ActualAndMaxValue(
      actualValue = usedSpaceInCloudInBytes,
      maxValue = maxMemoryMb,
      actualLabel = actualValueInMb,
      maxLabel = maxValue,
      null,
    )

    Result.Success(actualAndMaxValue)
  }
}
