/*
 * Reads one Firestore document by id from a collection and converts it to T. getDocumentBlock
 * reports a document that is missing or does not convert as a NoSuchElementException failure.
 * getDocument2 runs on Dispatchers.IO and returns Result2.Success holding null in that case.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2

suspend inline fun <reified T> CollectionReference.getDocumentBlock(field: String): CallResult<T> = suspendCoroutine { continuation ->
    this.document(field).get().addOnSuccessListener { snapshot ->
        snapshot.toObject(T::class.java)?.let { document ->
            continuation.resume(CallResult.Success(document))
        } ?: continuation.resume(CallResult.Failure(NoSuchElementException("No document has the id $field")))
    }.addOnFailureListener { exception ->
        continuation.resume(CallResult.Failure(exception))
    }
}

internal suspend inline fun <reified T : Any> CollectionReference.getDocument2(
        field: String
): Result2<T?> = withContext(Dispatchers.IO) {
    val task = document(field).get()
    // The get was started before suspending, and both listeners are attached to that same task
    // here, so whichever outcome fires resumes this continuation.
    suspendCoroutine<Result2<T?>> { continuation ->
        task.addOnSuccessListener { snapshot ->
            continuation.resume(Result2.Success(snapshot.toObject(T::class.java)))
        }
        task.addOnFailureListener {
            continuation.resume(Result2.Failure(it))
        }
    }
}
