package com.dalletec.business.usecase.posture

import com.pelrivik.commons.use_case.ResultScope

class UpdateLocalPostureModelRun(
    private val useCase: UpdateLocalPostureModelUseCase,
    private val params: UpdateLocalPostureModelUseCase.Params,
) {

    /**
     * The result comes straight from the repository; scope is not used.
     */
    suspend operator fun invoke(scope: ResultScope<Unit>) =
        useCase.postureRepository.delete(params.postureModel)
}
