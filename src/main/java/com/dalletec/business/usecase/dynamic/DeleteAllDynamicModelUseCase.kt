/*
 * Deletes all local dynamic models of one patient: models are looked up by patient id, each is
 * removed through deleteByFlag, then each model's video files are deleted on the IO context. Two
 * different DynamicModelRepository types are injected, one for lookup and one for deletion.
 */
package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.infrastructure.extensions.withIOContext

class DeleteAllDynamicModelUseCase(
    private val dynamicRepository: DynamicModelRepository,
    private val fetchLocalDynamicModelUseCase: com.dalletec.business.usecase.dynamic.DynamicModelRepository,
    private val filesUseCase: FilesUseCase,
) : UseCase<DeleteAllDynamicModelUseCase.Params, Unit>() {

    data class Params(val patientId: String)

    override suspend fun run(params: Params) = unitResult {
        /**
         * With no models for this patient, neither loop runs and nothing is deleted.
         */
        val dynamicModels = fetchLocalDynamicModelUseCase.findDynamicModels(params.patientId)
        dynamicModels.forEach {
            dynamicRepository.deleteByFlag(it)
        }
        // delete the video files of the patient's dynamic models
        dynamicModels.forEach {
            withIOContext {
                filesUseCase.deleteAllFileWithFilename(it.videoFilename)
            }
        }
    }

}
