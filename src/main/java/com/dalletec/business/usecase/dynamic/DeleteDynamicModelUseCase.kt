package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.infrastructure.extensions.withIOContext

class DeleteDynamicModelUseCase(
    private val dynamicRepository: DynamicModelRepository,
    private val fetchLocalDynamicModelUseCase: com.dalletec.business.usecase.dynamic.DynamicModelRepository,
    private val filesUseCase: FilesUseCase
) : UseCase<DeleteDynamicModelUseCase.Params, Unit>() {

    data class Params(val patientId: String, val dynamicId: String)

    override suspend fun run(params: Params) = unitResult {
        /**
         * The model is loaded first because its videoFilename names the files to delete.
         * When no model has this id, neither the repository nor the files are touched.
         */
        val dynamicModel = fetchLocalDynamicModelUseCase.findDynamicModel(params.dynamicId) ?: return@unitResult
        withIOContext {
            filesUseCase.deleteAllFileWithFilename(dynamicModel.videoFilename)
        }
        /**
         * The record is deleted only after its files, so an exception during file deletion leaves
         * the record in place.
         */
        dynamicRepository.deleteByFlag(dynamicModel)
    }
}
