/*
 * Resumes a waiting coroutine when a subscribe task succeeds, turning the task's result into an
 * ApiResult. A null result resumes at once with Success(Unit). Firestore snapshots and callable
 * results have their data serialized to JSON and read back through Gson. Any exception on that
 * path becomes ApiResult.Failure. On every path the continuation is resumed once per call.
 */
package com.dalletec.networking.topics

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.EmptyDocError
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import app.error.Result2 as ApiResult
import kotlin.coroutines.Continuation

class SubscribeResponseListener(
    private val continuation: Continuation<ApiResult<Unit>>
) : OnSuccessListener<Any> {

    override fun onSuccess(any: Any?) {
        val result = runCatching {
            val json: Any? = when (any) {
                // Because runCatching is inline, this return leaves onSuccess itself, so the
                // resume at the end is skipped.
                null -> return continuation.resumeWith(kotlin.Result.success(ApiResult.Success(Unit)))
                is QuerySnapshot -> {
                    // An empty query throws EmptyDocError, which runCatching records as a failure;
                    // otherwise only the first document's data is read.
                    if (any.documents.isEmpty()) throw EmptyDocError
                    (any.documents[0] as DocumentSnapshot).data
                }
                is DocumentSnapshot -> any.data
                is QueryDocumentSnapshot -> any.data
                is HttpsCallableResult -> any.data
                else -> throw InvalidObjectException("")
            }
            Log.d("Response Json", json?.toString() ?: "string error")
            val jsonString = if (json != null) toJson(json) else null
            val result = if (jsonString != null) {
                try {
                    val gson = GsonBuilder().setLenient().create()
                    gson.fromJson(jsonString, Unit::class.java)
                } catch (e: Exception) {
                    // an unparsable body leaves the value null
                    null
                }
            } else {
                null
            }
            // A null value here, from absent data or a caught parse error, makes this throw, so
            // the call ends as a Failure.
            result!!
        }
        // The failure is printed before being handed back to the caller as a value.
        result.onFailure { it.printStackTrace() }
        continuation.resumeWith(
            kotlin.Result.success(
                result.fold(
                    onSuccess = {
                        ApiResult.Success(it)
                    },
                    onFailure = {
                        ApiResult.Failure(it)
                    }
                )
            )
        )
    }
}
