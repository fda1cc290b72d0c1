/*
 * Turns a completed Firebase task into a Result holding a UserDataResponse, suspending the caller
 * until the task's success or failure listener fires. On success the Firestore or callable payload
 * is reduced to its data, logged, passed through toJson and parsed with Gson. Any step that throws
 * or yields null ends as Result.Failure.
 */
package com.dalletec.networking.purchase

import android.util.Log
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.networking.model.response.UserDataResponse
import com.google.android.gms.tasks.Task
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.error.Result2 as Result

/**
 * Only success and failure listeners are registered, so the coroutine resumes only when one of
 * them fires.
 */
internal suspend fun Task<Any>.getResponse(): Result<UserDataResponse> =
    suspendCoroutine { continuation -> //Cast Generic task response

        this@getResponse.addOnSuccessListener { response ->

            continuation.resume(
                try {
                    // A QuerySnapshot whose documents list is empty fails with EmptyDocError; otherwise only its
                    // first element is read. Any other response type fails with
                    // InvalidObjectException.
                    val obj = when (response) {
                        is QueryDocumentSnapshot -> response.data
                        is HttpsCallableResult -> response.data
                        else -> {
                            (when (response) {
                                is QuerySnapshot -> if (response.documents.isEmpty()) throw EmptyDocError else response.documents[0]
                                is DocumentSnapshot -> response
                                else -> throw InvalidObjectException("")
                            } as DocumentSnapshot).data
                        }
                    }
                    // A null payload, such as the data of a DocumentSnapshot for a missing
                    // document, logs the fallback text and then skips both later steps.
                    Log.d("Response Json", obj?.toString() ?: "string error")
                    val json = obj?.let { toJson(it) }
                    val userDataResponse = json?.let {
                        try {
                            GsonBuilder()
                                .run {
                                    serializeNulls()
                                    create()
                                }
                                .fromJson(it, UserDataResponse::class.java)
                        } catch (e: Exception) {
                            // A malformed or mismatched payload becomes null here rather than
                            // failing at once.
                            null
                        }
                    }
                    // Null from any earlier step makes !! throw NullPointerException, which the
                    // outer catch turns into Failure.
                    Result.Success(userDataResponse!!)
                } catch (e: Throwable) {
                    // Throwable is caught, so EmptyDocError and InvalidObjectException from the
                    // unwrapping step also end as Failure.
                    e.printStackTrace()
                    Result.Failure(e)
                }
            )
        }
            .addOnFailureListener {
                // Task errors are passed on unchanged as the Failure cause.
                continuation.resume(Result.Failure(it))
            }

    }
