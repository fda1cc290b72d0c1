/*
 * Suspends until a Firestore document delete finishes, then resumes with CallResult.Success(Unit)
 * or with CallResult.Failure holding the task's exception.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.DocumentReference
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine

suspend fun DocumentReference.deleteDocumentBlock(): CallResult<Unit> = suspendCoroutine {
    this.delete().addOnSuccessListener(DeleteDocumentSuccessListener(it))
            .addOnFailureListener(DeleteDocumentFailureListener(it))
}
