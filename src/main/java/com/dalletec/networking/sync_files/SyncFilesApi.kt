/*
 * Three suspending syncs, one per record kind (patients, posture models, dynamic models). Each
 * takes a user id and a timestamp and returns a list in Result2.
 */
package com.dalletec.networking.sync_files

import com.dalletec.networking.model.response.PatientResponse
import com.dalletec.networking.model.response.PostureModelResponse

import dynamicmodel.DynamicModel2

import app.error.Result2

interface SyncFilesApi {
    suspend fun syncPatients(userId: String, timestamp: Long): Result2<List<PatientResponse>>

    suspend fun syncPostureModels(userId: String, timestamp: Long): Result2<List<PostureModelResponse>>

    suspend fun syncDynamicModels(userId: String, timestamp: Long): Result2<List<DynamicModel2>>
}
