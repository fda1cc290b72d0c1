package com.dalletec.business.usecase.posture

import com.pelrivik.commons.use_case.ResultScope

private class DeletePostureModelRunBlock(
    private val useCase: DeletePostureModelUseCase,
    private val params: DeletePostureModelUseCase.Params
) {
    suspend operator fun invoke(scope: ResultScope<Unit>) {
        // An unknown posture id returns here, before the repository or the files are touched.
        val model = useCase.fetchLocalPostureModelUseCase.findPosture(
            postureId = params.postureId
        ) ?: return
        useCase.postureRepository.saveOrUpdate(model)
        if (useCase.filesUseCase.fileExists(model.photoFilename)) {

        }
    }
}
