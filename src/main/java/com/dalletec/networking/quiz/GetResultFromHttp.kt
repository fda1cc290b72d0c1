/*
 * Suspends until a callable-function task finishes and turns its result into a CallResult holding
 * a QuizLinkResponse. The callable's data is written to a JSON string with Gson and parsed back
 * into QuizLinkResponse, so only map keys that match its fields get filled.
 */
package com.dalletec.networking.quiz

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.model.response.QuizLinkResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun Task<Any>.getResultFromHttp(): CallResult<QuizLinkResponse> =
    suspendCoroutine { continuation -> //Cast Generic task response

        this@getResultFromHttp.addOnSuccessListener { response ->
            val result = response as HttpsCallableResult

            continuation.resume(
                try {
                    // Null data is written as the JSON text null, which parses back to null and so
                    // fails at the !! below.
                    val json = Gson().toJson(result.data)
                    val quizLinkResponse = try {
                        GsonBuilder()
                            .run {
                                serializeNulls()
                                create()
                            }
                            .fromJson(json, QuizLinkResponse::class.java)
                    } catch (e: Exception) {
                        // A parse error becomes null, which the !! then turns into a
                        // NullPointerException caught as Failure.
                        null
                    }
                    CallResult.Success(quizLinkResponse!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CallResult.Failure(e)
                }
            )
        }
            .addOnFailureListener {
                // Task failures are passed on unchanged as the Failure cause.
                continuation.resume(
                    CallResult.Failure(
                        it
                    )
                )
            }

    }
