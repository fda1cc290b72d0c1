/*
 * Runs the purchase plan upload as a use case that takes no input, passing itself, and with it its
 * three plan use cases, to uploadPurchasePlan.
 */
package com.dalletec.business.usecase.sync_files

import com.pelrivik.commons.use_case.UseCase
import app.error.Result2
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.usecase.plan.FetchLocalPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalPurchasePlanUseCase
import com.dalletec.business.usecase.plan.SavePurchasePlanUseCase

internal class UploadPurchasePlanUseCase(
  val fetchLocalPlanUseCase: FetchLocalPlanUseCase,
  val saveLocalPurchasePlanUseCase: SaveLocalPurchasePlanUseCase,
  val savePurchasePlanUseCase: SavePurchasePlanUseCase
) : UseCase<Unit, Unit>() {
  
  override suspend fun run(params: Unit): Result2<Unit> {
	return unitResult {
	
	  // A failed upload is not thrown; exceptionOrNull turns it into the stored lastFailure, and a
	  // successful upload stores null.
	  lastFailure = uploadPurchasePlan(this@UploadPurchasePlanUseCase).exceptionOrNull()
	}
  }
}
