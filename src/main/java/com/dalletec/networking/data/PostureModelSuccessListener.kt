/*
 * Turns a successful query result into the list of posture models and resumes the waiting
 * coroutine once with it. Each document's field map is converted to JSON text and then read by
 * Gson; a document that fails anywhere along that path is logged and left out, so one bad document
 * does not fail the whole list.
 */
package com.dalletec.networking.data

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.model.response.PostureModelResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Parses the documents of a query snapshot into [PostureModelResponse] objects and resumes
 * [continuation] with the result. Documents that cannot be parsed are skipped.
 */
class PostureModelSuccessListener<TResult>(private val continuation: Continuation<Result2<List<PostureModelResponse>>>) : OnSuccessListener<TResult> {

    override fun onSuccess(p0: TResult) {
        val task = p0 as QuerySnapshot

        val returnValue : Result2<List<PostureModelResponse>> = try {
            val documents = task.documents

            val listResponse : MutableList<PostureModelResponse> = mutableListOf()

            documents.forEach {document ->

                val parsedObj : PostureModelResponse? = try {
                    val json = JSONObject(document.data!!).toString()
                    val parsed : PostureModelResponse? = try {
                        val builder = GsonBuilder()
                        builder.serializeNulls()
                        builder.create().fromJson(json, PostureModelResponse::class.java)
                    } catch (e : Exception) {
                        null
                    }
                    // A Gson failure becomes null here, so this throws and sends the document to
                    // the logging branch below.
                    parsed!!
                } catch (e : Exception) {
                    AppHelpers.loggingError(e, "parseListObj2")
                    null
                }
                parsedObj?.let {
                    listResponse += parsedObj
                }
            }

            // Skipped documents only shrink the list; with no documents the result is an empty
            // success.
            Result2.Success(listResponse)
        } catch (e : Exception) {
            e.printStackTrace()
            // Reached only if reading the snapshot's documents itself throws.
            Result2.Failure(e)
        }

        continuation.resume(returnValue)
    }
}
