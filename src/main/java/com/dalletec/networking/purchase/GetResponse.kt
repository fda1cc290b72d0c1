package com.dalletec.networking.purchase

import android.util.Log
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.e_2
import com.google.firebase.firestore.f_2
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.networking.model.response.UserDataResponse
import ia.g_2
import java.io.InvalidObjectException
import jd.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.error.Result2 as Result

/**
 * Suspends until one of the two callbacks below resumes it. Every path here yields Result.Success
 * or Result.Failure rather than throwing to the caller.
 */
internal suspend fun g_2<Any>.getResponse(): Result<UserDataResponse> =
    suspendCoroutine { continuation -> //Cast Generic task response

        this@getResponse.g { response ->

            continuation.resume(
                try {
                    // An f_2 whose f() list is empty fails with EmptyDocError; otherwise only its
                    // first element is read. Any other response type fails with
                    // InvalidObjectException.
                    val obj = when (response) {
                        is e_2 -> response.a()
                        is k_2 -> response.a
                        else -> {
                            (when (response) {
                                is f_2 -> if (response.f().isEmpty()) throw EmptyDocError else response.f()[0]
                                is DocumentSnapshot -> response
                                else -> throw InvalidObjectException("")
                            } as DocumentSnapshot).a()
                        }
                    }
                    Log.d("Response Json", obj?.toString() ?: "string error")
                    val json = obj?.let { toJson(it) }
                    val userDataResponse = json?.let {
                        try {
                            GsonBuilder()
                                .run {
                                    g = true
                                    create()
                                }
                                .fromJson(it, UserDataResponse::class.java)
                        } catch (e: Exception) {
                            // A parse error becomes null here, so it reaches the !! below and is
                            // reported as Failure.
                            null
                        }
                    }
                    // A null from any earlier step throws NullPointerException here, which the
                    // catch turns into Failure.
                    Result.Success(userDataResponse!!)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Result.Failure(e)
                }
            )
        }
            .e {
                continuation.resume(Result.Failure(it))
            }

    }
