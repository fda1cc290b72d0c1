/*
 * Deletes one posture by id: its files are removed, then its stored record is deleted by flag.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.toThrowable
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.files.deletePatientPostureFiles

class DeletePostureModelUseCase constructor(
  private val postureRepository: com.dalletec.business.repository.posture.PostureRepository,
  private val fetchLocalPostureModelUseCase: PostureRepository,
  private val filesUseCase: FilesUseCase,
) : UseCase<DeletePostureModelUseCase.Params, Unit>() {

  data class Params(val postureId: String)

  override suspend fun run(params: Params): Result<Unit> = unitResult {
    /**
     * An unknown id yields null here, so nothing is deleted and lastFailure is left untouched.
     */
    fetchLocalPostureModelUseCase.findPosture(params.postureId)
      ?.let { postureModel ->
        filesUseCase.deletePatientPostureFiles(postureModel)
        // Assigned directly, so a successful deletion sets lastFailure to null and a failure
        // stores its throwable.
        lastFailure = kotlin.runCatching {
          postureRepository.deleteByFlag(postureModel).getOrThrow()
        }.toThrowable()
      }
  }
}
