/*
 * Runs a suspend network call and turns an HTTP failure into an AppException built from the
 * server's JSON error body. Throwables that are not HttpException pass through unchanged. When the
 * error body is absent or cannot be parsed as ErrorResponse, the original HttpException is
 * rethrown. A parsed body supplies the message and an optional list of error details.
 */
package com.pelrivik.commons.extensions

import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.gson.GsonBuilder
import com.pelrivik.commons.networking.responses.ErrorResponse
import app.error.AppError
import app.error.ErrorDetail
import app.error.ErrorTypeDeserializer
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException

suspend fun <T> handleResponse(
    block: suspend () -> T
): T {
    return try {
        block()
    } catch (throwable: Throwable) {
        if (throwable !is HttpException) {
            throw throwable
        }
        // Parse the error body into an ErrorResponse; a parse failure yields null
        val errorResponse: ErrorResponse? = throwable.response()?.errorBody()?.string()?.let { json ->
            try {
                // The anonymous TypeToken subclass keeps the generic type for Gson at runtime.
                val type: Type = object : TypeToken<ErrorResponse>() {}.type
                GsonBuilder().apply {
                    serializeNulls()
                    emptyList<ErrorTypeDeserializer>().forEach {
                        this.registerTypeAdapter(it.baseClass.java, ErrorDeserializer(it))
                    }
                }.create().fromJson<ErrorResponse>(json, type)
            } catch (exception: Exception) {
                // A parse failure is logged with the raw body, and the null result leads to the
                // original exception being rethrown.
                AppHelpers.loggingError(exception, json)
                exception.printStackTrace()
                null
            }
        }
        // The elvis throw also smart-casts errorResponse to non-null for the next line.
        val message = (errorResponse ?: throw throwable).message
        val errors = errorResponse.errors?.map {
            ErrorDetail(it.type, it.message, it.extra)
        }
        throw AppException(
            AppError(
                message,
                errors
            )
        )
    }
}
