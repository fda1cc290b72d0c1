package com.dalletec.business.usecase.sync_files

import com.google.firebase.firestore.FirebaseFirestore
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.runResult
import com.dalletec.business.service.user.UserService

internal class UploadUserUseCase(
  val userService: UserService,
  val firestore: FirebaseFirestore
) : UseCase<Unit, Unit>() {
  override suspend fun run(params: Unit) {
	runResult {
	  // A failure to read the local user is reported as a networking error.
	  userService.getCurrentUser()?.also {
		savePlanToFirestoreUseCase(firestore, it.copy(shouldSync = false))
	  } ?: run {
		throw NetworkingErrorException()
	  }
	}
  }
}
