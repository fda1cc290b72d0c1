package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.domain.commons.CloudItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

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
        task.addOnSuccessListener(SetOrUpdateDocumentSuccessListener(continuation, fieldName))
        task.addOnFailureListener(SetOrUpdateDocumentFailureListener(continuation))
    }
}
