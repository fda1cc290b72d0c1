/*
 * Deletes every posture of one patient: for each posture found by patient id, its files are
 * removed and then its stored record is deleted by flag. A failed record deletion does not stop
 * the loop. It goes into lastFailure, so a later failure replaces an earlier one and a success
 * leaves it unchanged.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.toThrowable
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.files.deletePatientPostureFiles

class DeleteAllPostureModelUseCase constructor(
  private val postureRepository: com.dalletec.business.repository.posture.PostureRepository,
  private val fetchLocalPostureModelUseCase: PostureRepository,
  private val filesUseCase: FilesUseCase,
) : UseCase<DeleteAllPostureModelUseCase.Params, Unit>() {

  data class Params(val patientId: String)

  override suspend fun run(params: Params): Result<Unit> = unitResult {
    fetchLocalPostureModelUseCase.findPostures(params.patientId)
      .forEach { postureModel ->
        filesUseCase.deletePatientPostureFiles(postureModel)
        kotlin.runCatching {
          postureRepository.deleteByFlag(postureModel).getOrThrow()
        }.toThrowable()?.let { lastFailure = it }
      }
  }
}
