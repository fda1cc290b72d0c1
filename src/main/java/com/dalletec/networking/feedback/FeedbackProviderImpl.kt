/*
 * Writes and reads app feedback in the app_feedbacks Firestore collection. Sending delegates to
 * setOrUpdateDocument2. Reading selects documents whose date is strictly greater than startDate.
 * It then suspends until the Firestore task finishes, and the list callbacks parse the snapshot
 * and resume the coroutine.
 */
package com.dalletec.networking.feedback

import app.error.Result2
import com.google.firebase.firestore.FirebaseFirestore
import com.dalletec.networking.commons.extensions.setOrUpdateDocument2
import com.dalletec.networking.model.request.FeedbackRequest
import com.dalletec.networking.model.response.FeedbackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import provider.FeedbackRepository

class FeedbackProviderImpl(private val firestore: FirebaseFirestore): FeedbackRepository {

    companion object {
        private const val PATH_APP_FEEDBACKS = "app_feedbacks"
        private const val FIELD_DATE = "date"
    }

    override suspend fun sendFeedback(data: FeedbackRequest) =
        firestore.collection(PATH_APP_FEEDBACKS).setOrUpdateDocument2(data)

    override suspend fun getAll(startDate: Long): Result2<List<FeedbackResponse?>> {
        val query = firestore.collection(PATH_APP_FEEDBACKS)
            .whereGreaterThan(FIELD_DATE, startDate)

        return withContext(Dispatchers.IO) {
            val task = query.get()
            // Both listeners go on one task, and a task either succeeds or fails, so the
            // continuation is resumed once.
            suspendCoroutine<Result2<List<FeedbackResponse?>>> { continuation ->
                task.addOnSuccessListener(FeedbackListSuccessCallback(continuation))
                task.addOnFailureListener(FeedbackListFailureCallback(continuation))
            }
        }
    }
}
