package com.dalletec.business.usecase.posture

import com.pelrivik.commons.use_case.ResultScope

private class DeleteAllPostureModelRunBlock(
    private val useCase: DeleteAllPostureModelUseCase,
    private val params: DeleteAllPostureModelUseCase.Params
) {
    suspend operator fun invoke(scope: ResultScope<Unit>) {
        // Models are looked up by patient id. An empty result makes both loops do nothing.
        val localModels = useCase.fetchLocalPostureModelUseCase.findPostures(params.patientId)

        // Every model goes through saveOrUpdate before any file check runs.
        localModels.forEach { model ->
            useCase.postureRepository.saveOrUpdate(model)
        }
        localModels.forEach model@{ model ->
            if (useCase.filesUseCase.fileExists(model.photoFilename)) {



            }
        }
    }
}
