package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.Query
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Resumes with the first document of the query, converted to T.
suspend inline fun <reified T> Query.getCollectionBlock(): CallResult<T> = suspendCoroutine { continuation ->
    this.get().addOnSuccessListener { snapshot ->
        snapshot.documents.firstOrNull()?.toObject(T::class.java)?.let { document ->
            continuation.resume(CallResult.Success(document))
        } ?: continuation.resume(CallResult.Failure(NoSuchElementException("The query found no document")))
    }.addOnFailureListener { exception ->
        continuation.resume(CallResult.Failure(exception))
    }
}
