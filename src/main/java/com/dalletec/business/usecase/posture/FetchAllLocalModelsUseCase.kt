/*
 * Loads all locally stored posture models and dynamic models and returns them as one list of
 * PostureModel2, with posture models first and dynamic models after.
 */
package com.dalletec.business.usecase.posture

import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.dynamic.DynamicModelRepository
import com.dalletec.domain.posture.PostureModel2

class FetchAllLocalModelsUseCase(
    private val fetchLocalPostureModelUseCase: PostureRepository,
    private val fetchLocalDynamicModelUseCase: DynamicModelRepository,
) : UseCaseV1<Unit, List<PostureModel2>>() {

    override suspend fun run(params: Unit): List<PostureModel2> {
        val list1 = fetchLocalPostureModelUseCase.getAllPostures()
        val list2 = fetchLocalDynamicModelUseCase.getAllDynamicModels()
        return listOf(list1, list2).flatten()
    }
}
