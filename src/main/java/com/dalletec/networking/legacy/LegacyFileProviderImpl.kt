/*
 * Downloads raw file bytes from Firebase Storage for a user's patient and returns them as a
 * CallResult instead of throwing. The bytes come either from a posture subfolder or from directly
 * under the patient folder. Each method builds a storage path from its ids, starts a getBytes task
 * capped at 100 MB, and suspends until the task's success or failure listener resumes the
 * coroutine. The success listener branches on the runtime type of the payload: a byte array passes
 * straight through, while callable, query and document results are converted to a byte array
 * through Gson or Firestore mapping. Any exception during that conversion is printed and returned
 * as a Failure.
 */
package com.dalletec.networking.legacy

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.StorageReference
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.EmptyDocError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds only the root StorageReference, and every path is resolved relative to it on each call, so
 * one instance can serve any user or patient.
 */
internal class LegacyFileProviderImpl(
    private val storage: StorageReference,
) : LegacyFileApi {

    /**
     * Resolves user_data/{userId}/{patientId}/files/{postureId}/{fileName} under the root, so ids
     * u1 and p1, posture front and file a.bin give user_data/u1/p1/files/front/a.bin.
     */
    override suspend fun downloadLegacyFile(
        userId: String,
        patientId: String,
        fileName: String,
        postureId: String,
    ): CallResult<ByteArray> {
        // The download starts here, before the coroutine suspends. Listeners attached later still
        // fire, because a Task delivers its outcome to listeners added after it completes. The cap
        // 100L * 1024 * 1024 is 104,857,600 bytes, and a larger object fails the task instead of
        // being truncated.
        val task = storage
            .child("user_data")
            .child(userId)
            .child(patientId)
            .child("files")
            .child(postureId)
            .child(fileName)
            .getBytes(100L * 1024 * 1024) // 100 MB

        // withContext(Dispatchers.IO) only moves where the coroutine suspends; the listeners
        // themselves run on the thread the Task uses for callbacks, by default the main thread.
        return withContext(Dispatchers.IO) {
            // suspendCoroutine must be resumed exactly once. That holds because a Task completes
            // either successfully or with a failure, so only one of the two listeners below runs.
            suspendCoroutine { cont ->
                task.addOnSuccessListener(object : OnSuccessListener<Any?> {
                    // fbData is typed Any? so that the when below can branch on the concrete
                    // result type.
                    override fun onSuccess(fbData: Any?) {
                        val result = try {
                            val callResult = when (fbData) {
                                is HttpsCallableResult -> {
                                    // The string form of the callable's data is handed to Gson as
                                    // JSON text, which must be an array of numbers to map onto a
                                    // ByteArray.
                                    val json = fbData.data.toString()
                                    // Unparseable JSON yields null and fails below
                                    val parsed: ByteArray? = try {
                                        GsonBuilder().serializeNulls().create().fromJson(json, ByteArray::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    CallResult.Success(parsed!!)
                                }
                                is QuerySnapshot -> {
                                    val result = fbData.documents
                                    // Only the first document of a non-empty query is used, and an
                                    // empty query maps to EmptyDocError instead of an exception.
                                    if (result.isNotEmpty()) {
                                        val documentSnapshot = result[0]
                                        // If toObject returns null, the !! throws, and the outer
                                        // catch turns that into a Failure.
                                        CallResult.Success(documentSnapshot.toObject(ByteArray::class.java)!!)
                                    } else {
                                        CallResult.Failure(EmptyDocError)
                                    }
                                }
                                is DocumentSnapshot -> {
                                    // The document's field map is serialized with JSONObject and
                                    // re-parsed by Gson. A document with no data makes data!!
                                    // throw, which ends in a Failure.
                                    val json = JSONObject(fbData.data!!).toString()
                                    val parsed: ByteArray? = try {
                                        GsonBuilder().serializeNulls().create().fromJson(json, ByteArray::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    CallResult.Success(parsed!!)
                                }
                                else -> CallResult.Success(fbData as ByteArray)
                            }
                            callResult
                        } catch (e: Exception) {
                            // The stack trace is printed, but the exception is still returned as a
                            // Failure, so callers never see it thrown.
                            e.printStackTrace()
                            CallResult.Failure(e)
                        }
                        cont.resume(result)
                    }
                })
                // A failed download, including one over the 100 MB cap, arrives here, and the
                // Task's exception is wrapped unchanged in a Failure.
                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(it: Exception) {
                        cont.resume(CallResult.Failure(it))
                    }
                })
            }
        }
    }

    /**
     * Follows the same flow as downloadLegacyFile but without the files/{postureId} segments, so
     * the path is user_data/{userId}/{patientId}/{fileName}, for example user_data/u1/p1/a.bin.
     */
    override suspend fun downloadLegacyFileForPatient(
        userId: String,
        patientId: String,
        fileName: String,
    ): CallResult<ByteArray> {
        // The same 104,857,600-byte cap applies, and the task starts before the listeners are
        // attached.
        val task = storage
            .child("user_data")
            .child(userId)
            .child(patientId)
            .child(fileName)
            .getBytes(100L * 1024 * 1024) // 100 MB

        return withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                task.addOnSuccessListener(object : OnSuccessListener<Any?> {
                    override fun onSuccess(fbData: Any?) {
                        // Conversion follows the same type branches as the posture download, so
                        // errors surface the same way, as Failure values.
                        val result = try {
                            val callResult = when (fbData) {
                                is HttpsCallableResult -> {
                                    val json = fbData.data.toString()
                                    // Unparseable JSON yields null and fails below
                                    val parsed: ByteArray? = try {
                                        GsonBuilder().serializeNulls().create().fromJson(json, ByteArray::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    CallResult.Success(parsed!!)
                                }
                                is QuerySnapshot -> {
                                    val result = fbData.documents
                                    if (result.isNotEmpty()) {
                                        val documentSnapshot = result[0]
                                        CallResult.Success(documentSnapshot.toObject(ByteArray::class.java)!!)
                                    } else {
                                        CallResult.Failure(EmptyDocError)
                                    }
                                }
                                is DocumentSnapshot -> {
                                    val json = JSONObject(fbData.data!!).toString()
                                    val parsed: ByteArray? = try {
                                        GsonBuilder().serializeNulls().create().fromJson(json, ByteArray::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    CallResult.Success(parsed!!)
                                }
                                else -> CallResult.Success(fbData as ByteArray)
                            }
                            callResult
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CallResult.Failure(e)
                        }
                        cont.resume(result)
                    }
                })
                // Only this listener or the success listener resumes cont, never both.
                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(it: Exception) {
                        cont.resume(CallResult.Failure(it))
                    }
                })
            }
        }
    }

}
