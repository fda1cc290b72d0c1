package com.dalletec.networking.quiz

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.model.response.QuizLinkResponse
import ia.g_2
import jd.k_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until one of the callbacks resumes it with CallResult.Success or CallResult.Failure.
 */
internal suspend fun g_2<Any>.getResultFromHttp(): CallResult<QuizLinkResponse> =
    suspendCoroutine { continuation -> //Cast Generic task response

        this@getResultFromHttp.g { response ->
            val result = response as k_2

            continuation.resume(
                try {
                    // The value is serialized and parsed again so that Gson maps it onto
                    // QuizLinkResponse.
                    val json = Gson().toJson(result.a)
                    val quizLinkResponse = try {
                        GsonBuilder()
                            .run {
                                g = true
                                create()
                            }
                            .fromJson(json, QuizLinkResponse::class.java)
                    } catch (e: Exception) {
                        // A parse error becomes null and surfaces through the !! below as
                        // CallResult.Failure.
                        null
                    }
                    CallResult.Success(quizLinkResponse!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only Exception is caught here, whereas getResponse catches Throwable.
                    CallResult.Failure(e)
                }
            )
        }
            .e {
                continuation.resume(
                    CallResult.Failure(
                        it
                    )
                )
            }

    }
