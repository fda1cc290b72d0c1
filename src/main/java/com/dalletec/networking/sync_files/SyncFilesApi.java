package com.dalletec.networking.sync_files;

import com.dalletec.networking.model.response.PatientResponse;
import com.dalletec.networking.model.response.PostureModelResponse;

import dynamicmodel.DynamicModel2;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public interface SyncFilesApi {
    /**
     * Each sync takes the user id and a long timestamp and gives a list inside Result2.
     */
    Object syncPatients(String userId, long timestamp, Continuation<? super Result2<? extends List<PatientResponse>>> continuation);

    Object syncPostureModels(String userId, long timestamp, Continuation<? super Result2<? extends List<PostureModelResponse>>> continuation);

    Object syncDynamicModels(String userId, long timestamp, Continuation<? super Result2<? extends List<DynamicModel2>>> continuation);
}
