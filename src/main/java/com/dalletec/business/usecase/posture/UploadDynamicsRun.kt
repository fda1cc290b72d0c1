package com.dalletec.business.usecase.posture

import navigation.ListUtils
import com.pelrivik.commons.use_case.ResultScope

class UploadDynamicsRun(
    private val useCase: UploadDynamicsUseCase,
) {
    suspend operator fun invoke(scope: ResultScope<Unit>) {
        // Without a current user nothing is synced or deleted.
        val user = useCase.userService.getCurrentUser() ?: return

        // The flag is cleared even when some models fail.
        if (useCase.prefs.isUploadPending) {
            // Failures of pending uploads are ignored
            ListUtils.toList(useCase.dynamicRepository.fetchAll())
                .forEach { model ->
                    runCatching {
                        useCase.syncModel(model, user)
                    }
                }

            useCase.prefs.isUploadPending = false
        }

        var firstThrowable: Throwable? = null
        val hasCloudSpace = useCase.checkIfHasCloudSpaceUseCase
            .execute(Unit)
            .getOrNull()

        // A null result from the space check counts as no space and skips this pass.
        if (hasCloudSpace == true && useCase.prefs.isDeletePending) {
            ListUtils.toList(useCase.dynamicRepository.getAll())
                .forEach { model ->
                    runCatching {
                        useCase.syncModel(model, user)
                    }.onFailure { error ->
                        firstThrowable = error
                    }
                }
        }

        // Every model is attempted; when several fail, the last recorded error is the one
        // reported.
        ListUtils.toList(useCase.dynamicRepository.getAllOrdered())
            .forEach { model ->
                runCatching {
                    useCase.deleteModel(model, user)
                }.onFailure { error ->
                    firstThrowable = error
                }
            }

        // Nothing is reported when every sync and deletion succeeded.
        firstThrowable?.run(scope::failWith)
    }
}
