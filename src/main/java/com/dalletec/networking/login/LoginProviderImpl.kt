/*
 * Wraps two FirebaseAuth tasks, a password-reset email and a custom-token sign-in, as suspend
 * functions returning Result2. Each call starts its Task first, then suspends until the success or
 * failure listener resumes the coroutine. The reset path pushes its success value through a
 * generic unpacking and Gson step before choosing the result.
 */
package com.dalletec.networking.login

import android.util.Log
import api.auth.AccountApi
import app.error.Result2
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.EmptyDocError
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class LoginProviderImpl(
    private val auth: FirebaseAuth
): AccountApi {
    override suspend fun requestPasswordReset(email: String): Result2<Void> {
        // sendPasswordResetEmail yields a Task<Void>, whose success value is null, so that case
        // ends as Success(task.result) without parsing.
        val task = auth.sendPasswordResetEmail(email)

        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                task.addOnSuccessListener {
                    val response: Result2<Void> = try {
                        // Pulls the field map out of whichever snapshot or callable type arrives;
                        // an empty QuerySnapshot or an unknown type throws and becomes Failure.
                        val result: Any? = when (val value: Any? = it) {
                            null -> null
                            is com.google.firebase.firestore.QueryDocumentSnapshot -> value.data
                            is HttpsCallableResult -> value.data
                            is QuerySnapshot -> {
                                if (value.documents.isNotEmpty()) {
                                    value.documents[0].data
                                } else {
                                    throw EmptyDocError
                                }
                            }
                            is DocumentSnapshot -> value.data
                            else -> throw InvalidObjectException("")
                        }
                        // A null value logs the fallback text.
                        Log.d("Response Json", result?.toString() ?: "string error")
                        // Parsing is skipped when there is no data, leaving parsed null.
                        val serializedResponse = result?.let { data -> toJson(data) }
                        var parsed: Void? = null
                        if (serializedResponse != null) {
                            try {
                                val builder = GsonBuilder()
                                builder.serializeNulls()
                                parsed = builder.create().fromJson(serializedResponse, Void::class.java)
                            } catch (e: Exception) {
                                // unparsable JSON leaves the value null
                            }
                        }
                        // A null success value passes through; otherwise, if parsing was skipped or
                        // failed, !! throws and the catch turns it into Failure.
                        if (it == null) Result2.Success(task.result) else Result2.Success(parsed!!)
                    } catch (e: Throwable) {
                        // Catching Throwable means the exception from !! also ends as Failure
                        // rather than escaping the listener.
                        e.printStackTrace()
                        Result2.Failure(e)
                    }
                    continuation.resume(response)
                }.addOnFailureListener {
                    continuation.resume(Result2.Failure(it))
                }
            }
        }
    }

    override suspend fun fetchProfile(
        token: String?
    ): Result2<AuthResult> {
        // On success the AuthResult is returned as-is, with no unpacking or parsing.
        val task = auth.signInWithCustomToken(token)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                task.addOnSuccessListener {
                    continuation.resume(Result2.Success(it))
                }.addOnFailureListener {
                    // A rejected or missing token reaches this listener, and its exception becomes
                    // Result2.Failure.
                    continuation.resume(Result2.Failure(it))
                }
            }
        }
    }
}
