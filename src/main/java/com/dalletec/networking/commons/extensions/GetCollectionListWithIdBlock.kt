/*
 * Runs a Firestore query and resumes with a list that pairs each document's id with its contents
 * converted to T. A failed query resumes with the task's exception instead.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.Query
import com.dalletec.networking.commons.CallResult
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend inline fun <reified T> Query.getCollectionListWithIdBlock(): CallResult<List<Pair<String, T>>> = suspendCoroutine { continuation ->
    this.get().addOnSuccessListener { snapshot ->
        snapshot.mapNotNull { document ->
            val item = document.toObject(T::class.java) ?: return@mapNotNull null
            // Builds the pair of document id and item, so id "a1" gives ("a1", item). A document
            // whose conversion returned null was skipped just before, so the list can be shorter
            // than the snapshot.
            document.id to item
        }.let { documents ->
                continuation.resume(CallResult.Success(documents))
            }
    }.addOnFailureListener { exception ->
        continuation.resume(CallResult.Failure(exception))
    }
}
