/*
 * Replaces a posture model that already exists in the repository, working on the IO dispatcher,
 * and returns the same model that was passed in.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.domain.posture.PostureModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateLocalPostureModelUseCase constructor(
  private val postureRepository: PostureRepository
) : UseCase<UpdateLocalPostureModelUseCase.Params, PostureModel>() {

  override suspend fun run(params: Params): Result<PostureModel> = result {
    Result.Success(withContext(Dispatchers.IO) {
      // Yields the input model as passed, which is the model that goes to the repository.
      params.postureModel.apply {
        // just replace it
        val postureModel = postureRepository.getById(params.postureModel.id)
        // getById only checks that the id is stored. An unknown id makes error() throw
        // IllegalStateException, and getOrThrow rethrows a failed save, so in either case the
        // model is not returned.
        if (postureModel != null) {
          postureRepository.saveOrUpdate(params.postureModel).getOrThrow()
        } else {
          error("param posture not saved previously")
        }
      }
    })
  }

  data class Params(val postureModel: PostureModel)
}
