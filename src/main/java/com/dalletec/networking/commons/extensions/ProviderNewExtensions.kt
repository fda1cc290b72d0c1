package com.dalletec.networking.commons.extensions

import com.google.firebase.firestore.FirebaseFirestore

/**
 * Runs block and returns its result; enableNetwork is called first only when retryOnFailure is
 * set.
 */
suspend fun <R> FirebaseFirestore.execute(
        retryOnFailure: Boolean = false,
        block: suspend FirebaseFirestore.() -> R
): R {
    if (retryOnFailure) {
        enableNetwork()
    }
    try {
        return block()
    } catch (e: Throwable) {
        // the network is switched off again when the block fails
        if (retryOnFailure) {
            disableNetwork()
        }
        // The exception is always rethrown after the network step, so the caller still sees the
        // original failure.
        throw e
    }
}
