package com.dalletec.business.usecase.posture

import com.pelrivik.commons.use_case.ResultScope
import navigation.ListUtils

/**
 * Run body of [UploadPosturesUseCase].
 *
 * @param useCase the owning use case
 */
internal class UploadPosturesUseCaseRun internal constructor(
  private val useCase: UploadPosturesUseCase
) : suspend ResultScope<Unit>.() -> Unit {
  override suspend fun invoke(scope: ResultScope<Unit>) {
    with(scope) {

      // Without a user the run returns early, doing neither sync nor delete.
      val user = useCase.userService.getCurrentUser()
        ?: return

      // Failures are caught per posture so one bad posture does not stop the rest; later failures
      // replace earlier ones.
      var lastFailure: Throwable? = null

      // A failed or null space check counts as no space, since only an exact true passes.
      val hasCloudSpace = useCase.checkIfHasCloudSpaceUseCase.execute(Unit)
        .getOrNull() == true

      // sync postures only when there is cloud space and syncing is allowed
      if (hasCloudSpace && useCase.prefs.shouldSync()) {
        ListUtils.toList(useCase.postureRepository.getAll()).forEach { postureModel ->
          try {
            useCase.syncModel(
              posture = postureModel,
              user = user
            )
          } catch (throwable: Throwable) {
            lastFailure = throwable
          }
        }
      }

      // delete postures
      ListUtils.toList(useCase.postureRepository.getAllOrdered()).forEach { postureModel ->
        try {
          useCase.deleteModel(
            posture = postureModel,
            user = user
          )
        } catch (throwable: Throwable) {
          lastFailure = throwable
        }
      }

      // Deletion runs even when sync was skipped; a caught failure from either loop fails the
      // scope only after both loops finish.
      lastFailure?.let { failure ->
        failWith(
          throwable = failure
        )
      }
    }
  }
}
