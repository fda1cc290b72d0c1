/*
 * Runs a Firestore query, reduces the result to one document's field data, serializes that to JSON
 * and parses it with Gson into T. Any error thrown on the way, including an empty result or a
 * failed parse, comes back as Result2.Failure rather than escaping.
 */
package com.dalletec.networking.commons.extensions

import android.util.Log
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalletec.networking.commons.EmptyDocError
import com.google.android.gms.tasks.Tasks
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2

internal suspend inline fun <reified T> Query.getResponse(): Result2<T> = withContext(Dispatchers.IO) {
    try {
        // Tasks.await blocks until the query completes, hence Dispatchers.IO; a failed task makes
        // it throw into the outer catch.
        val r: Any? = Tasks.await(get())

        val data: Any? = when (r) {
            is QueryDocumentSnapshot -> r.data
            is HttpsCallableResult -> r.data
            else -> {
                // For QuerySnapshot only the first element of documents is used; empty documents throw
                // EmptyDocError, and any other type throws InvalidObjectException.
                val snapshot = when (r) {
                    is QuerySnapshot -> if (r.documents.isEmpty()) throw EmptyDocError else r.documents[0] as DocumentSnapshot
                    is DocumentSnapshot -> r
                    else -> throw InvalidObjectException("")
                }
                snapshot.data
            }
        }
        Log.d("Response Json", data?.toString() ?: "string error")
        var parsed: T? = null
        val json = data?.let { toJson(it) }
        if (json != null) {
            try {
                val builder = GsonBuilder()
                builder.serializeNulls()
                // Inside the inline function the TypeToken captures the actual T, type arguments
                // included, so a type like List<X> parses as such.
                parsed = builder.create().fromJson<T>(json, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
            }
        }
        // A null payload or a swallowed Gson error leaves parsed null, so the !! throws and the
        // outer catch returns Failure.
        Result2.Success(parsed!!)
    } catch (it: Throwable) {
        it.printStackTrace()
        Result2.Failure(it)
    }
}
