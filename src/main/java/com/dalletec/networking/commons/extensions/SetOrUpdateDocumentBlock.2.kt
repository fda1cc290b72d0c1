package com.dalletec.networking.commons.extensions

import ad.b_2
import com.dalletec.domain.commons.CloudItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun b_2.setOrUpdateDocument2(
        value: CloudItem,
        fieldName: String
): Result2<String> = withContext(Dispatchers.IO) {
    var id = value.id
    if (id.isEmpty()) {
        id = k().c()
    }
    // An empty id is replaced and written back to value before d(value), so the caller's object
    // keeps it; success yields fieldName, not id.
    value.id = id
    val task = l(fieldName).d(value)
    suspendCoroutine<Result2<String>> { continuation ->
        task.g(SetOrUpdateDocumentSuccessListener(continuation, fieldName))
        task.e(SetOrUpdateDocumentFailureListener(continuation))
    }
}
