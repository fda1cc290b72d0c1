/*
 * Suspending posture model access. The upload returns a String in Result2, and the fetch returns a
 * patient's models; forceFetch is left to the implementation.
 */
package com.dalletec.networking.data

import com.dalletec.networking.model.request.PostureModelRequest
import com.dalletec.networking.model.response.PostureModelResponse

import app.error.Result2

interface PostureModelDataSource {
    suspend fun uploadPostureModel(userId: String, postureModelRequest: PostureModelRequest): Result2<String>

    suspend fun fetchPostureModels(idPatient: String, forceFetch: Boolean): Result2<List<PostureModelResponse>>
}
