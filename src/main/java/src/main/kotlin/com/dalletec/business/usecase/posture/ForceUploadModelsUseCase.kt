package com.dalletec.business.usecase.posture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ForceUploadModelsUseCase constructor(
  private val uploadPosturesUseCase: UploadPosturesUseCase,
  private val uploadDynamicsUseCase: UploadDynamicsUseCase
) : FlowUseCase<Unit, Unit>() {
  /**
   * The body runs inside the flow builder, so nothing uploads until the flow is collected.
   */
  override suspend fun run(input: Unit): Flow<Unit> = flow {
    forceUploadRun(this@ForceUploadModelsUseCase)
  }
}
