package com.dalletec.business.usecase.dynamic

import com.dalletec.business.repository.Repository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.posture.dynamic.DynamicModel

internal class DeleteDynamicModelUseCase(
  private val dynamicRepository: Repository<DynamicModel>,
  private val fetchLocalDynamicModelUseCase: FetchLocalDynamicModelUseCase,
  private val filesUseCase: FilesUseCase
) {
  internal class DeleteDynamicModelParams(val dynamicId: String)
  suspend fun run(params: DeleteDynamicModelParams) {
    /**
     * When no model has this id, neither the repository nor the files are touched.
     */
    fetchLocalDynamicModelUseCase.findDynamicModel(params.dynamicId)?.let {
      dynamicRepository.saveOrUpdate(it)
      filesUseCase.fileExists(it.videoFilename)
    }
  }
}
