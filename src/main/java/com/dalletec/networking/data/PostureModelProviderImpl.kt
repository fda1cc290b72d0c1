package com.dalletec.networking.data

import app.error.Result2
import com.google.firebase.firestore.FirebaseFirestore
import com.dalletec.networking.commons.extensions.execute
import com.dalletec.networking.commons.extensions.setOrUpdateDocument2
import com.dalletec.networking.model.request.PostureModelRequest
import com.dalletec.networking.model.response.PostureModelResponse
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data Provider for Posture Model handling with the backend
 *
 * @param firestore Instance of the FirebaseFirestore Instance
 */
class PostureModelProviderImpl(private val firestore : FirebaseFirestore)  :
    PostureModelDataSource {

    /**
     * Upload the model object [PostureModelRequest] for the user [userId] to firebase firestore
     *
     * @param userId String userId id in firebase
     * @param request [PostureModelRequest] request object to upload
     */
    override suspend fun uploadPostureModel(
        userId: String,
        request: PostureModelRequest
    ): Result2<String> {

        // This is the same path fetchPostureModels reads from, so a model uploaded under any other
        // path would not appear in the fetched list.
        val ref = firestore.collection("user_data")
            .document(userId)
            .collection("postures")

        return ref.setOrUpdateDocument2(request)
    }

    /**
     * Fetches all posture models stored for the user [userId]
     *
     * @param userId String userId of the user
     * @param forceCacheFetch cache flag passed on to [getCollectionList]
     * @return list of entity of type <PostureModelResponse>
     */
    override suspend fun fetchPostureModels(
        userId: String,
        forceCacheFetch: Boolean
    ): Result2<List<PostureModelResponse>> {

        // forceCacheFetch is only passed through. The block's receiver supplies collection(), and
        // the path below has to match the upload path.
        return firestore.execute(forceCacheFetch) {
            val query = collection("user_data")
                .document(userId)
                .collection("postures")

            withContext(Dispatchers.IO) {
                val task = query.get()
                // Suspends until one of the listeners resumes with the parsed result or the failure
                suspendCoroutine<Result2<List<PostureModelResponse>>> { continuation ->
                    task.addOnSuccessListener(PostureModelSuccessListener(continuation))
                    // A Task completes either successfully or with a failure, so only one of these
                    // listeners resumes the continuation. Resuming it twice would throw
                    // IllegalStateException.
                    task.addOnFailureListener(PostureModelFailureListener(continuation))
                }
            }
       }
    }

}
