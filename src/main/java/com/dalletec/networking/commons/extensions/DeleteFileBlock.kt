/*
 * Suspends until a Firebase Storage file delete finishes, then yields CallResult.Success(Unit) or
 * CallResult.Failure holding the task's exception.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.StorageReference
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine

suspend fun StorageReference.deleteFileBlock(): CallResult<Unit> = suspendCoroutine {
    this.delete().addOnSuccessListener(DeleteFileSuccessListener(it))
        .addOnFailureListener(DeleteFileFailureListener(it))
}
