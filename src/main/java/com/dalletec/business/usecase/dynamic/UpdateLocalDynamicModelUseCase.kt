package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.domain.posture.dynamic.DynamicModel

class UpdateLocalDynamicModelUseCase(
    private val dynamicModelRepository: DynamicModelRepository) : UseCase<UpdateLocalDynamicModelUseCase.Params, Unit>() {

    data class Params(
        val dynamicModel: DynamicModel
    )

    /**
     * Stores the model exactly as given, with no id generation, patient link or timestamp change.
     */
    override suspend fun run(params: Params) = unitResult {
        dynamicModelRepository.saveOrUpdate(params.dynamicModel)
    }
}
