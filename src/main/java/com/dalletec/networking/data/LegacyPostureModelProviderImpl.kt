/*
 * Loads every document under all_data/{userId}/files in Firestore, maps each one to
 * PostureModelLegacyResponse and returns the list as a CallResult. The fetch starts a Firestore
 * get within Dispatchers.IO and suspends until SuccessListener or FailureListener resumes it.
 * Documents that fail to parse are dropped without any logging, and no refresh flag or execute
 * wrapper is involved.
 */
package com.dalletec.networking.data

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.model.response.legacy.PostureModelLegacyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LegacyPostureModelProviderImpl(private val firestore: FirebaseFirestore) :
    PostureModelLegacyDataSource {
    override suspend fun fetchPostureModelsLegacy(userId: String): CallResult<List<PostureModelLegacyResponse>> {
        val ref = firestore.collection("all_data").document(userId).collection("files")
        return withContext(Dispatchers.IO) {
            // Suspends until a listener calls resume; the Task either succeeds or fails, so only
            // one listener fires.
            suspendCoroutine { continuation ->
                val task = ref.get()
                task.addOnSuccessListener(SuccessListener(continuation))
                task.addOnFailureListener(FailureListener(continuation))
            }
        }
    }

    private class SuccessListener(private val continuation: Continuation<CallResult<List<PostureModelLegacyResponse>>>) :
        OnSuccessListener<QuerySnapshot> {
        override fun onSuccess(querySnapshot: QuerySnapshot?) {
            var result: CallResult<List<PostureModelLegacyResponse>>
            try {
                val docs = ArrayList<PostureModelLegacyResponse>()
                // A null snapshot throws outside the per-document try, so the whole call becomes a
                // Failure instead of an empty list.
                for (document in querySnapshot!!.documents) {
                    // Documents that cannot be parsed are silently skipped.
                    var response: PostureModelLegacyResponse? = null
                    try {
                        // The document's field map is rendered as JSON text for Gson; null data
                        // throws here and the document is skipped.
                        val json = JSONObject(document.data!!).toString()
                        var parsed: PostureModelLegacyResponse? = null
                        try {
                            parsed = GsonBuilder().serializeNulls().create()
                                .fromJson(json, PostureModelLegacyResponse::class.java)
                        } catch (e: Exception) {
                        }
                        // A swallowed Gson error leaves parsed null, so this !! throws into the
                        // empty catch, response stays null and the document is left out.
                        response = parsed!!
                    } catch (e: Exception) {
                    }
                    if (response != null) {
                        docs.add(response)
                    }
                }
                // Success can carry an empty list when the collection is empty or no document
                // parses.
                result = CallResult.Success(docs)
            } catch (e: Exception) {
                e.printStackTrace()
                result = CallResult.Failure(e)
            }
            continuation.resume(result)
        }
    }

    private class FailureListener(private val continuation: Continuation<CallResult<List<PostureModelLegacyResponse>>>) :
        OnFailureListener {
        /**
         * The Task's exception becomes the Failure unchanged.
         */
        override fun onFailure(exception: Exception) =
            continuation.resume(CallResult.Failure(exception))
    }
}
