/*
 * Looks up a user in the Firestore "users" collection by its stored id field and turns the first
 * match into a UserResponse. The Task listeners are bridged into a suspend call with
 * suspendCoroutine, and every outcome, including parse and cast errors, is resumed as a
 * CallResult. A second step maps the legacy model onto the newer response shape.
 */
package com.dalletec.networking.legacy

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.networking.model.response.UserProfileResponse
import com.dalletec.networking.model.response.UserResponse
import com.dalletec.networking.model.response.legacy.UserLegacyResponse
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LegacyUserProviderImpl(
    private val firestore: FirebaseFirestore
): LegacyUserApi {
    override suspend fun fetchLegacyUser(id: String): CallResult<UserResponse> {
        // Matches on the "id" field rather than the document key, so several documents can match;
        // only the first is used.
        val query = firestore.collection("users").whereEqualTo("id", id)

        val result = withContext(Dispatchers.IO) {
            // Each call resumes once: either the failure listener fires, or the success listener
            // resumes after the try/catch settles the result.
            suspendCoroutine<CallResult<UserLegacyResponse>> { continuation ->
                query.get()
                    .addOnSuccessListener {
                        val result: CallResult<UserLegacyResponse> = try {
                            // Dispatches on the runtime type of the success value; Query.get()
                            // delivers a QuerySnapshot, so that branch decides the outcome.
                            when(val value: Any? = it) {
                                is DocumentSnapshot -> {
                                    // Re-serializes the field map to JSON so Gson, not Firestore's
                                    // mapper, binds the fields.
                                    val json = JSONObject(value.data!!).toString()
                                    var parsed: UserLegacyResponse? = null
                                    try {
                                        val builder = GsonBuilder()
                                        builder.serializeNulls()
                                        parsed = builder.create().fromJson(json, UserLegacyResponse::class.java)
                                    } catch (e: Exception) {
                                        // unparsable JSON leaves the value null
                                    }
                                    // A failed parse leaves parsed null, so !! throws and the
                                    // outer catch returns Failure.
                                    CallResult.Success(parsed!!)
                                }
                                is QuerySnapshot -> {
                                    if (value.documents.isNotEmpty()) {
                                        CallResult.Success(
                                            value.documents[0]
                                                .toObject(UserLegacyResponse::class.java)!!
                                        )
                                    } else {
                                        // No matching document gives Failure(EmptyDocError)
                                        // instead of an exception.
                                        CallResult.Failure(
                                            EmptyDocError
                                        )
                                    }
                                }
                                is HttpsCallableResult -> {
                                    val json = value.data.toString()
                                    var parsed: UserLegacyResponse? = null
                                    try {
                                        val builder = GsonBuilder()
                                        builder.serializeNulls()
                                        parsed = builder.create().fromJson(json, UserLegacyResponse::class.java)
                                    } catch (e: Exception) {
                                        // unparsable JSON leaves the value null
                                    }
                                    CallResult.Success(parsed!!)
                                }
                                else -> {
                                    // Any other type is cast directly; a ClassCastException also
                                    // ends as Failure.
                                    CallResult.Success(value as UserLegacyResponse)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CallResult.Failure(e)
                        }
                        continuation.resume(result)
                    }.addOnFailureListener {
                        continuation.resume(CallResult.Failure(it))
                    }
            }
            }
        return when (result) {
            is CallResult.Success -> {
                val result: UserLegacyResponse = result.result
                // The profile gets four null fields and two timestamps from separate getNowMillis
                // calls, which can differ if the clock ticks between them.
                CallResult.Success(
                    UserResponse(
                        result.pushKey,
                        result.id,
                        result.name,
                        result.email,
                        result.token,
                        UserProfileResponse(null, null, null, null, getNowMillis(), getNowMillis())
                    )
                )
            }

            is CallResult.Failure -> {
                // Rewraps the same exception because the result type changes from the legacy model
                // to UserResponse.
                CallResult.Failure(result.exception)
            }
        }
    }
}
