/*
 * Turns a successful acknowledge call into a Result2 and resumes the waiting coroutine with it.
 * The payload is taken from whichever Firestore or callable result type arrives, written to JSON
 * with toJson and read back by Gson as a SubscriptionStatusResponse. Every error on that path ends
 * as a Result2.Failure.
 */
package com.dalletec.networking.purchase

import android.util.Log
import app.error.Result2
import com.google.firebase.functions.HttpsCallableResult
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.networking.model.response.purchase.SubscriptionStatusResponse
import java.io.InvalidObjectException
import kotlin.Result
import kotlin.coroutines.Continuation
import tasks.SuccessListener

class AcknowledgeSuccessListener(
    private val continuation: Continuation<Result2<SubscriptionStatusResponse>>,
) : SuccessListener {
    // Takes the payload of a Firestore or callable result and parses it into the response type
    override fun handleResult(result: Any?) {
        // runCatching turns each throw below into a Failure value, including EmptyDocError and the
        // final non-null assertion.
        val res = runCatching {
            val data = when (result) {
                is QueryDocumentSnapshot -> result.data
                is HttpsCallableResult -> result.data
                else -> {
                    when (result) {
                        is QuerySnapshot -> {
                            // An empty query throws EmptyDocError; otherwise only the first
                            // document is read and any others are ignored.
                            if ((result.documents as ArrayList<*>).isEmpty()) {
                                throw EmptyDocError
                            }
                            (result.documents as ArrayList<*>)[0] as DocumentSnapshot
                        }
                        is DocumentSnapshot -> result
                        else -> throw InvalidObjectException("")
                    }
                        .data
                }
            }

            Log.d("Response Json", data?.toString() ?: "string error")
            val json: String? = if (data != null) toJson(data) else null
            val response: SubscriptionStatusResponse? = if (json != null) {
                var parsedObject:SubscriptionStatusResponse? = null
                // If Gson throws, the error is swallowed and parsedObject stays null.
                try{
                    val builder = GsonBuilder()
                    builder.serializeNulls()
                    val gson = builder.create()
                    parsedObject = gson.fromJson(
                        json,
                        SubscriptionStatusResponse::class.java
                    )
                }catch (e:Exception){
                }
                parsedObject
            } else {
                null
            }
            // The assertion throws a NullPointerException when the payload was null or parsing
            // failed, so a Success always holds a non-null response.
            Result2.Success(response!!)
        }
            .getOrElse {
                it.printStackTrace()
                Result2.Failure(it)
            }
        // The continuation is always resumed with success, and failures travel inside it as
        // Result2.Failure values.
        continuation.resumeWith(Result.success(res))
    }
}
