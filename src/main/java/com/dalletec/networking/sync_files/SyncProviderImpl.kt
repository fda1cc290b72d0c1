/*
 * Fetches a user's patients, posture models and dynamic models from Firestore in batches, keeping
 * only documents whose dateUpdated is later than a timestamp the caller supplies. All three
 * methods work the same way. Each one queries user_data/{userId}/<subcollection> and suspends
 * until the Task finishes. It then turns each document map into JSON text and parses it with Gson
 * into the target type. Documents that fail to parse are dropped, and a failed query becomes
 * Result2.Failure. The only shared state is the injected Firestore instance, so each call stands
 * alone.
 */
package com.dalletec.networking.sync_files

import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.extensions.execute
import com.dalletec.networking.model.response.PatientResponse
import com.dalletec.networking.model.response.PostureModelResponse
import dynamicmodel.DynamicModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.error.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implements SyncFilesApi. Every method routes its work through firestore.execute and returns a
 * Result2 rather than throwing.
 */
class SyncProviderImpl(private val firestore: FirebaseFirestore) : SyncFilesApi {
    /**
     * Reads from the "patients" subcollection and returns the parsed PatientResponse values in the
     * order the query returned them.
     */
    override suspend fun syncPatients(userId: String, lastTimeStamp: Long): Result2<List<PatientResponse>> = firestore.execute {
        val collection = firestore.collection("user_data").document(userId).collection("patients")
        // The filter is strictly greater than, so a lastTimeStamp of 1000 matches 1001 but not
        // 1000. Because of the limit, one call returns at most 15 documents, and 40 changed
        // documents need at least three calls with a later timestamp each time.
        val condition = collection.whereGreaterThan("dateUpdated", lastTimeStamp).limit(15)
        withContext(Dispatchers.IO) {
            val task = condition.get()
            // Turns the listener-based Task into a suspending call. The continuation is resumed
            // once, either by the success listener or by the failure listener.
            suspendCoroutine<Result2<List<PatientResponse>>> { continuation ->
                task.addOnSuccessListener { value ->
                    val result: Result2<List<PatientResponse>> = try {
                        // Documents that cannot be parsed are logged and skipped.
                        val response = value.documents.mapNotNull { snapshot ->
                            try {
                                // A snapshot with null data throws here and is handled by the
                                // catch below like a parse failure. JSONObject(map).toString()
                                // produces the JSON text that Gson reads.
                                val json = JSONObject(snapshot.data!!).toString()
                                val parsed: Any? = try {
                                    val builder = GsonBuilder()
                                    builder.serializeNulls()
                                    builder.create().fromJson(json, PatientResponse::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                // When Gson fails, parsed is null, so the !! throws. The outer
                                // per-document catch then logs the error and returns null, which
                                // makes mapNotNull skip that document.
                                parsed!! as PatientResponse
                            } catch (e: Exception) {
                                AppHelpers.loggingError(e, "parseListObj2")
                                null
                            }
                        }
                        // This is still a Success when every document was skipped. For example, 15
                        // documents that cannot be parsed give Success(emptyList()).
                        Result2.Success(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Catches exceptions raised outside the per-document try, such as while
                        // reading value.documents.
                        Result2.Failure(e)
                    }
                    continuation.resume(result)
                }.addOnFailureListener {
                    // Query or network errors arrive here and are passed on as Failure carrying
                    // the Task's exception.
                    continuation.resume(Result2.Failure(it))
                }
            }
        }
    }

    /**
     * Follows the same flow as syncPatients, but reads the "postures" subcollection and parses
     * each document into PostureModelResponse.
     */
    override suspend fun syncPostureModels(userId: String, lastTimeStamp: Long): Result2<List<PostureModelResponse>> = firestore.execute {
        val collection = firestore.collection("user_data").document(userId).collection("postures")
        val condition = collection.whereGreaterThan("dateUpdated", lastTimeStamp).limit(15)
        withContext(Dispatchers.IO) {
            val task = condition.get()
            suspendCoroutine<Result2<List<PostureModelResponse>>> { continuation ->
                task.addOnSuccessListener { value ->
                    val result: Result2<List<PostureModelResponse>> = try {
                        // Documents that cannot be parsed are logged and skipped.
                        val response = value.documents.mapNotNull { snapshot ->
                            try {
                                val json = JSONObject(snapshot.data!!).toString()
                                val parsed: Any? = try {
                                    val builder = GsonBuilder()
                                    builder.serializeNulls()
                                    builder.create().fromJson(json, PostureModelResponse::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                // A null result from Gson, or a value of another type, throws
                                // here, so the document is logged and left out of the list.
                                parsed!! as PostureModelResponse
                            } catch (e: Exception) {
                                AppHelpers.loggingError(e, "parseListObj2")
                                null
                            }
                        }
                        Result2.Success(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result2.Failure(e)
                    }
                    continuation.resume(result)
                }.addOnFailureListener {
                    // A failed query resumes with Failure, so the caller never receives a partial
                    // list.
                    continuation.resume(Result2.Failure(it))
                }
            }
        }
    }

    /**
     * Follows the same flow as syncPatients, but reads the "dynamic" subcollection and parses each
     * document into DynamicModel2.
     */
    override suspend fun syncDynamicModels(userId: String, lastTimeStamp: Long): Result2<List<DynamicModel2>> = firestore.execute {
        val collection = firestore.collection("user_data").document(userId).collection("dynamic")
        val condition = collection.whereGreaterThan("dateUpdated", lastTimeStamp).limit(15)
        withContext(Dispatchers.IO) {
            val task = condition.get()
            suspendCoroutine<Result2<List<DynamicModel2>>> { continuation ->
                task.addOnSuccessListener { value ->
                    val result: Result2<List<DynamicModel2>> = try {
                        // Documents that cannot be parsed are logged and skipped.
                        val response = value.documents.mapNotNull { snapshot ->
                            try {
                                val json = JSONObject(snapshot.data!!).toString()
                                val parsed: Any? = try {
                                    val builder = GsonBuilder()
                                    builder.serializeNulls()
                                    builder.create().fromJson(json, DynamicModel2::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                parsed!! as DynamicModel2
                            } catch (e: Exception) {
                                AppHelpers.loggingError(e, "parseListObj2")
                                null
                            }
                        }
                        // Documents that were skipped simply shorten the list, so callers cannot
                        // tell how many documents were dropped.
                        Result2.Success(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result2.Failure(e)
                    }
                    continuation.resume(result)
                }.addOnFailureListener {
                    // Resumes with the Task's exception, which ends the suspension in the failure
                    // case.
                    continuation.resume(Result2.Failure(it))
                }
            }
        }
    }
}
