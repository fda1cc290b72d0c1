package com.dalletec.business.usecase.dynamic

import com.dalletec.business.repository.Repository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.posture.dynamic.DynamicModel

internal class DeleteAllDynamicModelUseCase(
  private val dynamicRepository: Repository<DynamicModel>,
  private val fetchLocalDynamicModelUseCase: FetchLocalDynamicModelUseCase,
  private val filesUseCase: FilesUseCase
) {
  internal class DeleteAllParams(val patientId: String)
  suspend fun run(params: DeleteAllParams) {
    val dynamicModels = fetchLocalDynamicModelUseCase.findDynamicModels(params.patientId)
    /**
     * Every model goes to the repository before any file is checked; an empty list makes no calls.
     */
    dynamicModels.forEach {
      dynamicRepository.saveOrUpdate(it)
    }
    dynamicModels.forEach {
      filesUseCase.fileExists(it.videoFilename)
    }
  }
}
