/*
 * Turns a feedback query snapshot into a list of FeedbackResponse objects and resumes the waiting
 * coroutine with a Result2. Each document's field map becomes a JSON string that Gson parses. A
 * document with no data or an unparseable body is logged and skipped, so it does not fail the
 * list.
 */
package com.dalletec.networking.feedback

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.GsonBuilder
import com.dalletec.networking.model.response.FeedbackResponse
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import org.json.JSONObject

internal class FeedbackListSuccessCallback(private val continuation: Continuation<Result2<List<FeedbackResponse?>>>): OnSuccessListener<Any> {

    override fun onSuccess(result: Any?) {
        val querySnapshot = result as QuerySnapshot
        val response: Result2<List<FeedbackResponse?>> = try {
            val documents = querySnapshot.documents
            val list = mutableListOf<FeedbackResponse?>()
            (documents as ArrayList<DocumentSnapshot>).forEach {
                val obj = try {
                    // A null map or a null parse result throws through !!, which the catch below
                    // logs and turns into null.
                    it.data!!.run {
                        val contents = JSONObject(this).toString()
                        try {
                            GsonBuilder().apply { serializeNulls() }.create().fromJson(contents, FeedbackResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }!!
                    }
                } catch (e : Exception) {
                    AppHelpers.loggingError(e, "parseListObj2")
                    null
                }
                // Skipped documents leave no entry, so the list can be shorter than the number of
                // documents, even empty.
                obj?.let { list.add(it) }
            }
            Result2.Success(list)
        } catch (e: Exception) {
            e.printStackTrace()
            Result2.Failure(e)
        }
        continuation.resumeWith(Result.success(response))
    }
}
