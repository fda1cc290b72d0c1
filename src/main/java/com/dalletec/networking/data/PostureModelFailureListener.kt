package com.dalletec.networking.data

import app.error.Result2
import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.model.response.PostureModelResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with a failure carrying the exception of the query.
 */
class PostureModelFailureListener(private val continuation: Continuation<Result2<List<PostureModelResponse>>>) : OnFailureListener {
    /**
     * The Tasks API calls this only when the query fails, never alongside the success listener.
     */
    override fun onFailure(exception: Exception) {
        continuation.resume(Result2.Failure(exception))
    }
}
