package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.infrastructure.extensions.withIOContext

class DeleteAllDynamicModelUseCase(
    private val dynamicRepository: DynamicModelRepository,
    private val fetchLocalDynamicModelUseCase: FetchLocalDynamicModelUseCase,
    private val filesUseCase: FilesUseCase,
) : UseCase<DeleteAllDynamicModelUseCase.Params, Unit>() {

    data class Params(val patientId: String)

    override suspend fun run(params: Params) = unitResult {
        // delete the video files of the patient's dynamic models
        val dynamicModels = fetchLocalDynamicModelUseCase.findDynamicModels(params.patientId)
        /**
         * Files are removed before the records, because sourceFile names are read from those
         * records. With no models, no files are touched and deleteAll still runs.
         */
        dynamicModels.forEach {
            withIOContext {
                filesUseCase.deleteAllFileWithFilename(it.sourceFile)
            }
        }
        /**
         * Removes every DynamicModel row for this patient in one call.
         */
        dynamicRepository.deleteAll(DynamicModel::class.java, params.patientId)
    }

}
