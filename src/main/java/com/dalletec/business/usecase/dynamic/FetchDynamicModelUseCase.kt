/*
 * Replaces the local dynamic models with the current user's remote ones, dropping models whose
 * isDeleted is true or whose video URL is null; a null isDeleted counts as kept. A missing user or
 * user id gives NullVariable("User"), and a null remote result gives NullVariable("Dynamic").
 */
package com.dalletec.business.usecase.dynamic

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.NullVariable
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.business.service.user.UserService

class FetchDynamicModelUseCase(
  private val userService: UserService,
  private val dynamicModelProvider: DynamicModelDataSource,
  private val dynamicRepository: DynamicModelRepository
) {
  suspend operator fun invoke(): CallResult<List<DynamicModel>> {
    return userService.getCurrentUser()?.id?.let { userId ->
      dynamicModelProvider.fetchDynamicModels(userId, false).getOrNull()?.asSequence()?.filter {
        (it.isDeleted()?.not() ?: true) && it.getVideoUrl() != null
      }?.map { it.toDynamicModel() }?.toList()?.let {
        // Clearing first leaves the store holding exactly the fetched list, even an empty one; a
        // failed save is thrown by getOrThrow rather than returned as Failure.
        dynamicRepository.clearAll()
        dynamicRepository.saveOrUpdateAll(it).getOrThrow()

        CallResult.Success(it)
      } ?: CallResult.Failure(NullVariable("Dynamic"))
    } ?: CallResult.Failure(NullVariable("User"))
  }
}
