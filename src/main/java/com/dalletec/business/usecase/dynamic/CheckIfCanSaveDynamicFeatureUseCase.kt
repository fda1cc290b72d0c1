/*
 * Decides whether a dynamic feature may be saved: on a non-free plan always yes, on a free plan
 * only while no stored dynamic model has a directory found for its video filename.
 */
package com.dalletec.business.usecase.dynamic

import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.isFree

class CheckIfCanSaveDynamicFeatureUseCase(
  private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
  private val fetchLocalDynamicModelUseCase: DynamicModelRepository,
  private val filesUseCase: FilesUseCase,
) : UseCaseV1<UseCaseV1.NoParams, Boolean>() {
  override suspend fun run(params: UseCaseV1.NoParams): Boolean {
    // On a limited plan, saving is only allowed while no dynamic model has a local video file
    return when(fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams).isFree()) {
      true -> {
        val listOfDynamicModels = fetchLocalDynamicModelUseCase.getAllDynamicModels()
        // none is true for an empty list, so a free plan with no models may save; this return
        // leaves run directly.
        return listOfDynamicModels.none {
          filesUseCase.getDirectory(it.videoFilename) != null
        }
      }
      else -> true
    }
  }
}
