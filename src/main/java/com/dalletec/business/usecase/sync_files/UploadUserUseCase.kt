/*
 * Uploads the current user as a use case that takes no input, and fails with
 * NetworkingErrorException when no user is signed in.
 */
package com.dalletec.business.usecase.sync_files

import com.google.firebase.firestore.FirebaseFirestore
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.service.user.UserService
import app.error.Result2
import com.pelrivik.commons.use_case.unitResult

internal class UploadUserUseCase(
  val userService: UserService,
  val firestore: FirebaseFirestore
) : UseCase<Unit, Unit>() {
  override suspend fun run(params: Unit): Result2<Unit> {
	return unitResult {
	  userService.getCurrentUser()?.also {
		// With a user present, an upload failure is recorded in lastFailure instead of being
		// thrown.
		lastFailure = uploadUser(this@UploadUserUseCase).exceptionOrNull()
	  } ?: run {
		throw NetworkingErrorException()
	  }
	}
  }
}
