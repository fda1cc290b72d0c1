package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.infrastructure.extensions.withIOContext

class DeleteDynamicModelUseCase(
    private val dynamicRepository: DynamicModelRepository,
    private val fetchLocalDynamicModelUseCase: FetchLocalDynamicModelUseCase,
    private val filesUseCase: FilesUseCase
) : UseCase<DeleteDynamicModelUseCase.Params, Unit>() {

    data class Params(val patientId: String, val dynamicId: String)

    override suspend fun run(params: Params) = unitResult {
        /**
         * The model is loaded first because its sourceFile names the files to delete.
         */
        val dynamicModel = fetchLocalDynamicModelUseCase.findDynamicModel(params.dynamicId)
        withIOContext {
            filesUseCase.deleteAllFileWithFilename(dynamicModel.sourceFile)
        }
        /**
         * The record is deleted only after its files, so an exception during file deletion leaves
         * the record in place.
         */
        dynamicRepository.delete(dynamicModel)
    }
}
