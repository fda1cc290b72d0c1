/*
 * Reads and writes DynamicModel2 records kept in a user's dynamic subcollection in Firestore.
 * fetchDynamicModels runs a query inside firestore.execute and suspends until SuccessListener or
 * FailureListener resumes it with a Result2. SuccessListener parses each document on its own and
 * drops the ones that fail, so a single bad document does not fail the whole fetch.
 */
package com.dalletec.networking.data

import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.extensions.execute
import com.dalletec.networking.commons.extensions.setOrUpdateDocument2
import com.dalletec.networking.model.request.DynamicModelRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dynamicmodel.DynamicModel2
import org.json.JSONObject
import app.error.Result2

class DynamicModelProviderImpl(
    private val firestore: FirebaseFirestore
) : DynamicModelDataSource {
    /**
     * forceRefresh is only passed to execute; the block calls collection without a qualifier, so
     * it relies on the receiver that execute provides.
     */
    override suspend fun fetchDynamicModels(
        userId: String, forceRefresh: Boolean
    ): Result2<List<DynamicModel2>> = firestore.execute(forceRefresh) {
        val ref = collection("user_data").document(userId).collection("dynamic")
        return@execute withContext(Dispatchers.IO) {
            // Suspends until a listener calls resume; a Task ends in either success or failure, so
            // only one of the two listeners fires.
            suspendCoroutine { continuation ->
                val task = ref.get()
                task.addOnSuccessListener(SuccessListener(continuation))
                task.addOnFailureListener(FailureListener(continuation))
            }
        }
    }

    /**
     * Writes to the same user_data/{userId}/dynamic path that fetchDynamicModels reads;
     * setOrUpdateDocument2 picks the target document and produces the returned String.
     */
    override suspend fun uploadDynamicModel(
        userId: String, model: DynamicModelRequest
    ): Result2<String> {
        val ref = firestore.collection("user_data").document(userId).collection("dynamic")
        return ref.setOrUpdateDocument2(model)
    }

    private class SuccessListener(private val continuation: Continuation<Result2<List<DynamicModel2>>>) :
        OnSuccessListener<QuerySnapshot> {
        override fun onSuccess(querySnapshot: QuerySnapshot?) {
            var result: Result2<List<DynamicModel2>>
            try {
                val docs = ArrayList<DynamicModel2>()
                // A null snapshot throws here, outside the per-document try, so the whole fetch
                // resolves to Failure instead of to an empty list.
                for (document in querySnapshot!!.documents) {
                    // Documents that cannot be parsed are logged and skipped.
                    var model: DynamicModel2? = null
                    try {
                        // Firestore hands back the fields as a map, which is turned into JSON text
                        // so Gson can bind it to DynamicModel2; a document with null data throws
                        // here and is skipped.
                        val json = JSONObject(document.data!!).toString()
                        var parsed: DynamicModel2? = null
                        try {
                            parsed = GsonBuilder().serializeNulls().create()
                                .fromJson(json, DynamicModel2::class.java)
                        } catch (e: Exception) {
                        }
                        // Any Gson error is swallowed just above and leaves parsed null, so this
                        // !! raises a NullPointerException that the enclosing catch logs; as a
                        // result only parsed models reach docs.
                        model = parsed!!
                    } catch (e: Exception) {
                        AppHelpers.loggingError(e, "parseListObj2")
                    }
                    if (model != null) {
                        docs.add(model)
                    }
                }
                // The list can be empty, for example when the subcollection has no documents or
                // none of them parse.
                result = Result2.Success(docs)
            } catch (e: Exception) {
                e.printStackTrace()
                result = Result2.Failure(e)
            }
            // Resumes exactly once per success callback with either the parsed list or the
            // Failure.
            continuation.resume(result)
        }
    }

    private class FailureListener(private val continuation: Continuation<Result2<List<DynamicModel2>>>) :
        OnFailureListener {
        /**
         * The Task's exception is passed through unchanged as the Failure.
         */
        override fun onFailure(exception: Exception) =
            continuation.resume(Result2.Failure(exception))
    }
}
