package com.dalletec.networking.feedback

import android.util.Log
import app.error.Result2
import com.dalletec.domain.commons.extensions.toJson
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.f_2
import com.google.gson.i_2
import com.dalletec.networking.commons.EmptyDocError
import ia.e_2
import java.io.InvalidObjectException
import jd.k_2
import kotlin.coroutines.Continuation

/**
 * Turns every outcome into a Result2. Anything thrown below, including the deliberate throws, is
 * caught and resumed as Failure.
 */
internal class FeedbackFileDownloadSuccessCallback(private val continuation: Continuation<Result2<ByteArray?>>): e_2<Any> {

    override fun a(result: Any?) {
        val response: Result2<ByteArray?> = try {
            // Pulls the payload out of whichever result type the task delivered
            val dataMap = when (result) {
                is com.google.firebase.firestore.e_2 -> {
                    result.a()
                }
                is k_2 -> {
                    val fileData = result.a
                    fileData
                }
                else -> {
                    (result as? DocumentSnapshot ?: kotlin.run {
                        (result as? f_2)?.let {
                            // An empty document list throws EmptyDocError, which ends up as
                            // Failure.
                            if (it.f().isEmpty()) throw EmptyDocError
                            it.f()[0]
                        } ?: kotlin.run {
                            // A result of any unrecognised type also ends up as Failure.
                            throw InvalidObjectException("")
                        }
                    }).a()
                }
            }
            val fileStrJson = (dataMap?.toString() ?: "string error")
            Log.d("Response Json", fileStrJson)

            val fileData = dataMap?.let { toJson(it) }?.let { contents ->
                try {
                    i_2().apply { g = true }.a().b(contents, ByteArray::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // A null payload, or a parse that returned null, makes !! throw, so the caller gets
            // Failure, never Success(null).
            Result2.Success(fileData!!)
        } catch (e: Throwable) {
            e.printStackTrace()
            Result2.Failure(e)
        }
        continuation.resumeWith(Result.success(response))
    }
}
