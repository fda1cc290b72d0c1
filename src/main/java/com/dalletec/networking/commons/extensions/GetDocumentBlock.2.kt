package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun <reified T : Any> CollectionReference.getDocument2(
        field: String
): Result2<T?> = withContext(Dispatchers.IO) {
    val task = document(field).get()
    suspendCoroutine<Result2<T?>> { continuation ->
        task.addOnSuccessListener { snapshot ->
            continuation.resume(Result2.Success(snapshot.toObject(T::class.java)))
        }
        task.addOnFailureListener {
            continuation.resume(Result2.Failure(it))
        }
    }
}
