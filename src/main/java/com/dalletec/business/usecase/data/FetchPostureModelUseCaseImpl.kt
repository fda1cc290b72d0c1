/*
 * Replaces the stored posture models with the current user's non-deleted remote models. It
 * resolves the user, then fetches, filters and converts the models, then clears and refills the
 * repository, and finally returns the list.
 */
package com.dalletec.business.usecase.data

import com.dalletec.business.usecase.posture.toPostureModel
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.domain.posture.PostureModel
import com.dalletec.networking.data.PostureModelDataSource
import app.error.Result2 as Result
import com.dalletec.business.service.user.UserService

internal class FetchPostureModelUseCaseImpl(
    private val userService: UserService,
    private val postureModelProvider: PostureModelDataSource,
    private val postureRepository: PostureRepository,
) : PostureDataSource {

    override suspend fun fetchAll(): Result<List<PostureModel>> {
        return result {
            val user = userService.getCurrentUser() ?: return@result fail("User")
            // A null fetch result fails with "Posture". Deleted records are dropped, so three
            // fetched models with one deleted leave two stored.
            val responses = (postureModelProvider.fetchPostureModels(
                idPatient = user.id ?: return@result fail("User"),
                forceFetch = false,
            ).getOrNull() ?: return@result fail("Posture")).filter { !it.deleted }
            val models = responses.map { it.toPostureModel() }
            // This runs only after a successful fetch, so any failure above leaves the earlier
            // models untouched.
            postureRepository.clearAll()
            models.forEach { postureRepository.saveOrUpdate(it) }
            Result.Success(models)
        }
    }
}
