package com.dalletec.networking.data;

import com.dalletec.networking.model.request.PostureModelRequest;
import com.dalletec.networking.model.response.PostureModelResponse;

import app.error.Result2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Same shape as DynamicModelDataSource: upload gives a String Result2, and fetch takes a
 * withEncoding flag.
 */
public interface PostureModelDataSource {
    Object uploadPostureModel(String userId, PostureModelRequest postureModelRequest, Continuation<? super Result2<String>> continuation);

    Object fetchPostureModels(String userId, boolean withEncoding, Continuation<? super Result2<? extends List<PostureModelResponse>>> continuation);
}
