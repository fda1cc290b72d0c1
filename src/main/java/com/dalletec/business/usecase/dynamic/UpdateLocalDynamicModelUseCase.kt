/*
 * Writes an already built dynamic model back to the local repository exactly as given. run returns
 * the result of saveOrUpdate directly. Unlike the save use case, it moves no file, assigns no id
 * or timestamp and saves no patient.
 */
package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.ResultScope
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.domain.posture.dynamic.DynamicModel
import app.error.Result2

class UpdateLocalDynamicModelUseCase(
    private val dynamicModelRepository: DynamicModelRepository) : UseCase<UpdateLocalDynamicModelUseCase.Params, Unit>() {

    data class Params(
        val dynamicModel: DynamicModel
    )

    override suspend fun run(input: Params): Result2<Unit> {
        return result { runUpdateLocalDynamicModel(input) }
    }

    private suspend fun ResultScope<Unit>.runUpdateLocalDynamicModel(params: Params): Result2<Unit> =
        dynamicModelRepository.saveOrUpdate(params.dynamicModel)
}
