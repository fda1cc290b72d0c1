/*
 * Reads every document of the patients subcollection under all_data/{userId} in Firestore and maps
 * each one to its document id paired with a PatientLegacyResponse. The query runs as a Task, and
 * its success or failure listener resumes the suspended coroutine once, so callers get a
 * CallResult instead of an exception. Each document's field map goes through JSONObject to JSON
 * text and then through Gson into the response type. If any single document fails, the whole call
 * returns a Failure.
 */
package com.dalletec.networking.legacy

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.model.response.legacy.PatientLegacyResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class LegacyPatientsProviderImpl(
    private val firestore: FirebaseFirestore,
) : LegacyPatientApi {

    /**
     * An empty collection gives Success with an empty list, because mapping over no documents
     * yields nothing.
     */
    override suspend fun fetchLegacyPatients(userId: String): CallResult<List<Pair<String, PatientLegacyResponse>>> {
        val query = firestore
            .collection("all_data")
            .document(userId)
            .collection("patients")

        return withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                val task = query
                    .get()
                // The listener runs on the Task's callback thread, not on Dispatchers.IO, since
                // withContext only affects where the coroutine suspends.
                task.addOnSuccessListener(object : OnSuccessListener<QuerySnapshot> {
                    override fun onSuccess(fbData: QuerySnapshot) {
                        val result = try {
                            val callResult = CallResult.Success(
                                fbData
                                    .documents
                                    .map {
                                        val id = it.id
                                        // JSONObject serializes the document's field map, and
                                        // data!! throws for a document without data.
                                        val json = JSONObject(it.data!!).toString()
                                        // Unparseable JSON yields null and fails below
                                        val patient: PatientLegacyResponse? = try {
                                            GsonBuilder().serializeNulls().create()
                                                .fromJson(json, PatientLegacyResponse::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                        // The pairs keep the query's document order, with the
                                        // snapshot's document id first and the parsed patient
                                        // second.
                                        Pair(
                                            id,
                                            patient!!
                                        )
                                    }
                            )
                            callResult
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CallResult.Failure(e)
                        }
                        cont.resume(result)
                    }
                })
                // A failed query is passed back with the Task's exception wrapped unchanged in a
                // Failure.
                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(it: Exception) {
                        cont.resume(CallResult.Failure(it))
                    }
                })
            }
        }
    }

}
