/*
 * Reads dynamic models from the local repository without changing them. Each method wraps a single
 * repository call in withIOContext and returns its result as is. Whole-list, per-patient and by-id
 * lookups therefore share the same context switch, and no state is kept between calls.
 */
package com.dalletec.business.usecase.dynamic

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.infrastructure.extensions.withIOContext

class FetchLocalDynamicModelUseCaseImpl(
    private val dynamicModelRepository: DynamicModelRepository
) : com.dalletec.business.usecase.dynamic.DynamicModelRepository {

    override suspend fun getAllDynamicModels(): List<DynamicModel> = withIOContext {
        return@withIOContext dynamicModelRepository.loadAll()
    }

    override suspend fun findDynamicModels(patientId: String): List<DynamicModel> = withIOContext {
        return@withIOContext dynamicModelRepository.findDynamicModels(patientId)
    }

    /**
     * Null when no model has this id.
     */
    override suspend fun findDynamicModel(dynamicId: String): DynamicModel? = withIOContext {
        return@withIOContext dynamicModelRepository.getById(dynamicId)
    }

}
