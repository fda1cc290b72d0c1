/*
 * Runs a Firestore query and suspends until it completes. Each returned document is converted to T
 * and the coroutine resumes with the list; on failure it resumes with the task's exception.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.Query
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend inline fun <reified T> Query.getCollectionListBlock(): CallResult<List<T>> = suspendCoroutine { continuation ->
    this.get().addOnSuccessListener { snapshot ->
        snapshot.toObjects(T::class.java)?.let { documents ->
            continuation.resume(CallResult.Success(documents))
        }
    }.addOnFailureListener { exception ->
        continuation.resume(CallResult.Failure(exception))
    }
}
