/*
 * Stores and fetches byte files in cloud storage under all_data, then the folder, then the name.
 * Outcomes come back as CallResult values rather than thrown errors. Uploads hand the putBytes
 * task to uploadFileBlock, whose CallResult of Long is returned as is. Downloads run on the IO
 * dispatcher and bridge the task's success and failure listeners into one suspended call. On
 * success the payload is matched against several Firebase result types before being treated as a
 * raw byte array.
 */
package com.dalletec.networking.posture

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.StorageReference
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.networking.commons.extensions.uploadFileBlock
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dalletec.networking.posture.FileProvider
import org.json.JSONObject

class FileProviderImpl(private val storage: StorageReference) : FileProvider {
    override suspend fun uploadFile(folder: String, name: String, data: ByteArray):
            CallResult<Long> {
        // The path mirrors downloadFile, so a file written with a folder and name is read back
        // with the same pair.
        val uploadTask = storage.child("all_data").child(folder).child(name).putBytes(data)
        return uploadTask.uploadFileBlock()
    }

    override suspend fun downloadFile(folder: String, name: String): CallResult<ByteArray> {
        return withContext(Dispatchers.IO) {
            // suspendCoroutine turns the listener callbacks into a suspend call, and each listener
            // resumes the continuation with its own result.
            suspendCoroutine<CallResult<ByteArray>> { continuation ->
                // Downloads are limited to 100 MB
                storage.child("all_data").child(folder).child(name).getBytes(1024L * 1024 * 100)
                    .addOnSuccessListener {
                        val result = try {
                            // The value is typed Any? so it can be matched against several result
                            // classes, and a value of none of them must itself be a ByteArray or
                            // the cast throws.
                            when (val value: Any? = it) {
                                is HttpsCallableResult -> {
                                    // The callable payload is turned into text and parsed
                                    // leniently as a JSON byte array, for example [1,2,3].
                                    val str = "${value.data}"
                                    val bytes = try {
                                        val gson = GsonBuilder().setLenient().create()
                                        gson.fromJson<ByteArray>(str, ByteArray::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    // A failed parse leaves bytes null, so this throws and the
                                    // outer catch reports it as a Failure.
                                    CallResult.Success(bytes!!)
                                }
                                is QuerySnapshot -> {
                                    val docs = value.documents
                                    // Only the first document is read, and an empty result yields
                                    // EmptyDocError.
                                    if (docs.isNotEmpty()) {
                                        val doc = docs[0]
                                        CallResult.Success<ByteArray>(doc.toObject(ByteArray::class.java)!!)
                                    } else CallResult.Failure(EmptyDocError)
                                }
                                is DocumentSnapshot -> {
                                    // The document's field map is written out as a JSON object
                                    // string before the same lenient parse as above.
                                    val byteArray = JSONObject(value.data!!).toString()
                                    val bytes = try {
                                        val gson = GsonBuilder().setLenient().create()
                                        gson.fromJson<ByteArray>(byteArray, ByteArray::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                    CallResult.Success(bytes!!)
                                }
                                else -> CallResult.Success(value as ByteArray)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            CallResult.Failure(exception)
                        }
                        continuation.resume(result)
                    }.addOnFailureListener {
                        // Task failures skip parsing and pass straight through as a Failure.
                        continuation.resume(CallResult.Failure(it))
                    }
            }
        }
    }
}
