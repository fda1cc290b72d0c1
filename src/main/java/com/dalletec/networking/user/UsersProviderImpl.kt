/*
 * Loads user records from the Firestore "app_users" collection by matching their "uid" field and
 * turns each match into a UserResponse. fetchUser blocks an IO thread on one query and wraps the
 * outcome in Result2. fetchUsers runs one query per uid, one after another, and suspends on each
 * task until one of the two listener classes resumes it with a CallResult. fetchUsers returns
 * Success whenever it completes, so a caller cannot tell how many uids went unmatched.
 */
package com.dalletec.networking.user

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Tasks
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.networking.model.response.UserResponse
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.error.Result2 as Result

class UsersProviderImpl
constructor(private val firestore: FirebaseFirestore) : UserApi {

    override suspend fun fetchUser(uid: String): Result<UserResponse> {
        val query = firestore.collection("app_users").whereEqualTo("uid", uid)
        return withContext(Dispatchers.IO) {
            try {
                // Blocks the IO thread until the query completes; a failed query is caught below
                val task: Any? = Tasks.await(query.get())
                // A Firestore query task yields a QuerySnapshot, so that branch is the one
                // normally taken. Only the first matching document is read, and no match throws
                // EmptyDocError, which the outer catch turns into Failure.
                val data = when (task) {
                    is QueryDocumentSnapshot -> task.data
                    is HttpsCallableResult -> task.data
                    is QuerySnapshot -> if (task.documents.isNotEmpty()) task.documents[0].data else throw EmptyDocError
                    is DocumentSnapshot -> (task as DocumentSnapshot).data
                    else -> throw InvalidObjectException("")
                }
                Log.d("Response Json", data?.toString() ?: "string error")
                val json = if (data != null) toJson(data) else null
                // If data is null or Gson cannot parse the JSON, user stays null. The it!! below
                // then throws a NullPointerException, which is reported as Failure rather than
                // Success.
                var user: UserResponse? = null
                if (json != null) {
                    try {
                        val builder = GsonBuilder()
                        builder.serializeNulls()
                        user = builder.create().fromJson(json, UserResponse::class.java)
                    } catch (e: Exception) {
                    }
                }
                user.let {
                    Result.Success(it!!)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Result.Failure(e)
            }
        }
    }

    // The uids are queried in sequence, because each withContext call suspends until its query
    // finishes. For example, with uids [a, b, c] and no document for b, b yields
    // Failure(EmptyDocError), and only the entries whose getOrNull() is non-null reach the
    // returned list.
    override suspend fun fetchUsers(uids: List<String>): CallResult<List<UserResponse>> {
        val query = firestore.collection("app_users")
        val res = mutableListOf<CallResult<UserResponse>>().apply {
            uids.forEach {
                val query = query.whereEqualTo("uid", it)
                withContext(Dispatchers.IO) {
                    // The coroutine stays suspended until a listener calls resume. A Task fires
                    // either its success listener or its failure listener, so resume runs once per
                    // query.
                    suspendCoroutine<CallResult<UserResponse>> { continuation ->
                        query.get().apply {
                            addOnSuccessListener(UserSuccessListener(continuation))
                            addOnFailureListener(UserFailureListener(continuation))
                        }
                    }
                }.also { itR -> add(itR) }
            }
        }.mapNotNull { it.getOrNull() }
        return CallResult.Success(res)
    }

    private class UserSuccessListener(private val continuation: Continuation<CallResult<UserResponse>>) : OnSuccessListener<Any?> {
        override fun onSuccess(result: Any?) {
            // Every branch ends in exactly one resume call. Exceptions thrown inside the when
            // block, such as a failed cast or a !! on null, become CallResult.Failure.
            continuation.resume(try {
                when (result) {
                    is DocumentSnapshot -> {
                        // data!! throws when the snapshot has no document.
                        val json = JSONObject((result as DocumentSnapshot).data!!).toString()
                        val user = try {
                            val builder = GsonBuilder()
                            builder.serializeNulls()
                            builder.create().fromJson(json, UserResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        user!!
                    }
                    is HttpsCallableResult -> {
                        val json = (result as HttpsCallableResult).data.toString()
                        val user = try {
                            val builder = GsonBuilder()
                            builder.serializeNulls()
                            builder.create().fromJson(json, UserResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        user!!
                    }
                    is QuerySnapshot -> {
                        val result = result as QuerySnapshot
                        // Here Firestore's own toObject mapping is used instead of Gson. The early
                        // return resumes with EmptyDocError and leaves onSuccess, so the enclosing
                        // resume is never reached.
                        if (result.documents.isNotEmpty()) result.documents[0].toObject(UserResponse::class.java)!! else return continuation.resume(CallResult.Failure(EmptyDocError))
                    }
                    else -> result as UserResponse
                }.run {
                    CallResult.Success(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CallResult.Failure(e)
            })
        }
    }

    private class UserFailureListener(private val continuation: Continuation<CallResult<UserResponse>>) : OnFailureListener {
        override fun onFailure(e: Exception) {
            // The task's exception is passed on unchanged.
            continuation.resume(CallResult.Failure(e))
        }
    }
}
