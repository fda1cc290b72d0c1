/*
 * Suspends until a Firestore query finishes, returning its documents each mapped to T as
 * Result2.Success, or the query's exception as Result2.Failure.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * T is reified so that T::class.java can be handed to toObjects.
 */
internal suspend inline fun <reified T : Any> Query.getCollectionList2(): Result2<List<T>> = withContext(Dispatchers.IO) {
    val task = get()
    suspendCoroutine<Result2<List<T>>> { continuation ->
        task.addOnSuccessListener { snapshot ->
            continuation.resume(Result2.Success(snapshot.toObjects(T::class.java)))
        }
        task.addOnFailureListener {
            continuation.resume(Result2.Failure(it))
        }
    }
}
