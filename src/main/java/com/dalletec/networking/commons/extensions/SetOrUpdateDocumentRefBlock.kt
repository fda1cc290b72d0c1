package com.dalletec.networking.commons.extensions

import ad.b_2
import com.dalletec.domain.commons.CloudItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun b_2.setOrUpdateDocument2(
        value: CloudItem
): Result2<String> = withContext(Dispatchers.IO) {
    var id = value.id
    if (id.isEmpty()) {
        id = k().c()
    }
    value.id = id
    // The id just set on value is also passed to l, so the object's id always matches the id
    // returned on success.
    val task = l(id).d(value)
    suspendCoroutine<Result2<String>> { continuation ->
        task.g(SetOrUpdateDocumentRefSuccessListener(continuation, id))
        task.e(SetOrUpdateDocumentRefFailureListener(continuation))
    }
}
