/*
 * Uploads the current user to the app_users Firestore collection when flagged for sync: it maps
 * the user into a request, bridges the callback-based write into a coroutine on the IO dispatcher,
 * then saves the user locally with the final id and the sync flag cleared. A missing user is a
 * failure.
 */
package com.dalletec.business.usecase.sync_files

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.pelrivik.commons.use_case.success
import com.pelrivik.commons.use_case.result
import com.dalletec.networking.model.request.UserProfileRequest
import com.dalletec.networking.model.request.UserRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

internal suspend fun ResultScope<Unit>.uploadUser(useCase: UploadUserUseCase): Result2<Unit> {
    val user = useCase.userService.getCurrentUser() ?: return failWith()
    if (!user.shouldSync) return success()

    val request = UserRequest(
        id = user.id,
        uid = user.uid,
        name = user.name,
        email = user.email,
        token = user.token,
        profile = UserProfileRequest(
            dateAcceptedTermsOfUse = user.profile.dateAcceptedTermsOfUse,
            dateAcceptedPrivacyPolicy = user.profile.dateAcceptedPrivacyPolicy,
            dateAcceptedTermsExercises = user.profile.dateAcceptedTermsExercises,
            dateAcceptedTermsEvent = user.profile.dateAcceptedTermsEvent,
            dateCreated = user.profile.dateCreated,
            dateUpdated = user.profile.dateUpdated
        )
    )
    val uploadResult = result {
        val collection = useCase.firestore.collection("app_users")
        withContext(Dispatchers.IO) {
            // Each task listener resumes the continuation once, with either the document id or the
            // error.
            suspendCoroutine { continuation ->
                // An empty id means a new document: take a generated one
                val userId = request.id.ifEmpty { collection.document().id }
                // The request is changed in place so the generated id is still available after
                // this block, for the local save below.
                request.id = userId
                collection.document(userId)
                    .set(request)
                    .addOnSuccessListener { continuation.resume(Result2.Success(userId)) }
                    .addOnFailureListener { continuation.resume(Result2.Failure(it)) }
            }
        }
    }
    if (uploadResult !is Result2.Success) return failWith(uploadResult.exceptionOrNull()!!)
    // Keeping request.id makes later uploads of a new user overwrite its generated document rather
    // than create another.
    useCase.userService.saveUser(user.copy(id = request.id, shouldSync = false))
    return success()
}
