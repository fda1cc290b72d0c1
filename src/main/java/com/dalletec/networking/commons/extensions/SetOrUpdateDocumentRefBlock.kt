package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.domain.commons.CloudItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun CollectionReference.setOrUpdateDocument2(
        value: CloudItem
): Result2<String> = withContext(Dispatchers.IO) {
    var id = value.id
    if (id.isEmpty()) {
        id = document().id
    }
    value.id = id
    // The id just set on value is also passed to document, so the object's id always matches the id
    // returned on success.
    val task = document(id).set(value)
    suspendCoroutine<Result2<String>> { continuation ->
        task.addOnSuccessListener(SetOrUpdateDocumentRefSuccessListener(continuation, id))
        task.addOnFailureListener(SetOrUpdateDocumentRefFailureListener(continuation))
    }
}
