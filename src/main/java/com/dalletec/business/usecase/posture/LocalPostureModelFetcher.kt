/*
 * Adapts the data-layer posture repository to this package's PostureRepository type by forwarding
 * each call: getAllPostures goes to loadAll, findPostures is passed on unchanged, and findPosture
 * goes to getById.
 */
package com.dalletec.business.usecase.posture

import com.dalletec.domain.posture.PostureModel

internal class LocalPostureModelFetcher(
  private val repository: com.dalletec.business.repository.posture.PostureRepository
) : PostureRepository {

  override suspend fun getAllPostures(): List<PostureModel> {
    return repository.loadAll()
  }

  override suspend fun findPostures(patientId: String): List<PostureModel> {
    return repository.findPostures(patientId)
  }

  override suspend fun findPosture(postureId: String): PostureModel? {
    return repository.getById(postureId)
  }
}
