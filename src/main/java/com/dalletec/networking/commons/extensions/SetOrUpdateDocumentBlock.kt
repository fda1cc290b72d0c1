package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.domain.commons.CloudItem
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine

suspend fun CollectionReference.setOrUpdateDocumentBlock(value: CloudItem): CallResult<String> = suspendCoroutine {
    // An empty id gets a fresh generated one; a non-empty id overwrites that document.
    val id = value.id.ifEmpty { this.document().id }
    // Written back before set, so the stored item carries its id.
    value.id = id
    this.document(id).set(value)
        .addOnSuccessListener(SetOrUpdateDocumentSuccessListener(it, id))
        .addOnFailureListener(SetOrUpdateDocumentFailureListener(it))
}
