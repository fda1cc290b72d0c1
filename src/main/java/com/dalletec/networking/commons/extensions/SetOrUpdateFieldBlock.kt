package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.CollectionReference
import com.dalletec.domain.commons.CloudItem
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine

suspend fun CollectionReference.setOrUpdateFieldBlock(value: CloudItem, fieldName: String): CallResult<String> = suspendCoroutine {
    // An empty id is filled with a generated one, so the stored item always has an id, which can
    // differ from fieldName.
    val id = value.id.ifEmpty { this.document().id }
    value.id = id
    // The item is stored in the document named by fieldName, not by its id.
    this.document(fieldName).set(value)
        .addOnSuccessListener(SetOrUpdateFieldSuccessListener(it, fieldName))
        .addOnFailureListener(SetOrUpdateFieldFailureListener(it))
}
