package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The field argument is used as the document id within this collection.
 */
suspend inline fun <reified T> CollectionReference.getDocumentBlock(field: String): CallResult<T> = suspendCoroutine { continuation ->
    this.document(field).get().addOnSuccessListener { snapshot ->
        snapshot.toObject(T::class.java)?.let { document ->
            continuation.resume(CallResult.Success(document))
        }
    }
}
