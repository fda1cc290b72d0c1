/*
 * Writes a CloudItem into a collection and suspends until Firestore confirms, returning a document
 * name. setOrUpdateDocumentBlock stores the item under its own id, generating one when the id is
 * empty, and returns that id. setOrUpdateDocument2 runs on Dispatchers.IO, writes to the document
 * named fieldName and returns fieldName through Result2.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.domain.commons.CloudItem
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2

suspend fun CollectionReference.setOrUpdateDocumentBlock(value: CloudItem): CallResult<String> = suspendCoroutine {
    // document() with no argument makes a reference with a fresh id. So an empty id is replaced,
    // while a set id such as "x7" is kept and the write overwrites that document.
    val id = value.id.ifEmpty { this.document().id }
    value.id = id
    this.document(id).set(value)
        .addOnSuccessListener(SetOrUpdateDocumentSuccessListener(it, id))
        .addOnFailureListener(SetOrUpdateDocumentFailureListener(it))
}

internal suspend fun CollectionReference.setOrUpdateDocument2(
        value: CloudItem,
        fieldName: String
): Result2<String> = withContext(Dispatchers.IO) {
    var id = value.id
    if (id.isEmpty()) {
        id = document().id
    }
    // An empty id is replaced and written back to value before set(value), so the caller's object
    // keeps it; success yields fieldName, not id.
    value.id = id
    val task = document(fieldName).set(value)
    suspendCoroutine<Result2<String>> { continuation ->
        task.addOnSuccessListener(SetOrUpdateDocumentSuccessListener2(continuation, fieldName))
        task.addOnFailureListener(SetOrUpdateDocumentFailureListener2(continuation))
    }
}
