/*
 * Reads and writes a user's patient records in the Firestore subcollection
 * user_data/{userId}/patients as the PatientService implementation. Saving hands the request to
 * the setOrUpdateDocumentBlock extension. Loading fetches the whole subcollection on the IO
 * dispatcher and bridges the Task callbacks into a coroutine. It then turns each document's map
 * into JSON with org.json and parses that into PatientResponse with Gson. Outcomes are returned as
 * CallResult values rather than thrown.
 */
package com.dalletec.networking.patients

import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.extensions.setOrUpdateDocumentBlock
import com.dalletec.networking.model.request.PatientRequest
import com.dalletec.networking.model.response.PatientResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.patient.api.PatientService

class PatientsProviderImpl constructor(
    private val firestore: FirebaseFirestore
) : PatientService {
    override suspend fun savePatient(userId: String, request: PatientRequest): CallResult<String> {
        val ref = firestore.collection("user_data").document(userId).collection("patients")
        return ref.setOrUpdateDocumentBlock(request)
    }

    /**
     * Every call reads the full subcollection with no paging or ordering, so the list keeps the
     * order of the snapshot's documents.
     */
    override suspend fun getPatients(userId: String): CallResult<List<PatientResponse>> {
        val ref = firestore.collection("user_data").document(userId).collection("patients")
        return withContext(Dispatchers.IO) {
            val task = ref.get()
            // The continuation resumes once, because a completed Task fires either its success
            // listeners or its failure listeners, not both.
            suspendCoroutine<CallResult<List<PatientResponse>>> { continuation ->
                task.addOnSuccessListener { snapshot ->
                    val result: CallResult<List<PatientResponse>> = try {
                        val patients = ArrayList<PatientResponse>()
                        for (document in snapshot.documents) {
                            // documents that cannot be parsed are skipped
                            val patient: PatientResponse? = try {
                                val json = JSONObject(document.data!!).toString()
                                var parsed: PatientResponse? = null
                                try {
                                    parsed = GsonBuilder().serializeNulls().create()
                                        .fromJson(json, PatientResponse::class.java)
                                } catch (e: Exception) {
                                }
                                // If Gson threw, parsed is still null, so this throws and the
                                // outer catch makes the document null so it is dropped.
                                parsed!!
                            } catch (e: Exception) {
                                null
                            }
                            if (patient != null) {
                                patients.add(patient)
                            }
                        }
                        // An empty subcollection yields Success with an empty list.
                        CallResult.Success(patients)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CallResult.Failure(e)
                    }
                    continuation.resume(result)
                }
                task.addOnFailureListener { exception ->
                    continuation.resume(CallResult.Failure(exception))
                }
            }
        }
    }
}
