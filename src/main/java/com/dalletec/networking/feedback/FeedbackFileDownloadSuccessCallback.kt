/*
 * Converts a successful task result into a Result2 holding a byte array and resumes the waiting
 * coroutine with it. The field map comes from a query document snapshot, a callable-function
 * result, a document snapshot, or the first document of a query snapshot. It is then turned into
 * JSON and parsed by Gson. Any throwable along the way becomes a Result2.Failure, so the coroutine
 * is resumed normally in every case.
 */
package com.dalletec.networking.feedback

import android.util.Log
import app.error.Result2
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.commons.EmptyDocError
import com.google.android.gms.tasks.OnSuccessListener
import java.io.InvalidObjectException
import com.google.firebase.functions.HttpsCallableResult
import kotlin.coroutines.Continuation

internal class FeedbackFileDownloadSuccessCallback(private val continuation: Continuation<Result2<ByteArray?>>): OnSuccessListener<Any> {

    override fun onSuccess(result: Any?) {
        val response: Result2<ByteArray?> = try {
            // Pulls the payload out of whichever result type the task delivered
            val dataMap = when (result) {
                is com.google.firebase.firestore.QueryDocumentSnapshot -> {
                    result.data
                }
                is HttpsCallableResult -> {
                    val fileData = result.data
                    fileData
                }
                else -> {
                    (result as? DocumentSnapshot ?: kotlin.run {
                        (result as? QuerySnapshot)?.let {
                            // An empty query has no first document, so it fails with EmptyDocError
                            // instead of an index error.
                            if (it.documents.isEmpty()) throw EmptyDocError
                            it.documents[0]
                        } ?: kotlin.run {
                            // Any other result type cannot yield a map, so it is rejected here and
                            // caught below.
                            throw InvalidObjectException("")
                        }
                    }).data
                }
            }
            val fileStrJson = (dataMap?.toString() ?: "string error")
            Log.d("Response Json", fileStrJson)

            val fileData = dataMap?.let { toJson(it) }?.let { contents ->
                try {
                    GsonBuilder().apply { serializeNulls() }.create().fromJson(contents, ByteArray::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // If the map is null or Gson parsing failed, fileData is null and this throws, so the
            // catch returns a Failure.
            Result2.Success(fileData!!)
        } catch (e: Throwable) {
            e.printStackTrace()
            Result2.Failure(e)
        }
        continuation.resumeWith(Result.success(response))
    }
}
