/*
 * Kotlin suspend functions seen from Java: each takes a Continuation and returns either the result
 * or the coroutine suspension marker. One uploads a model for a user; the other fetches a user's
 * models.
 */
package com.dalletec.networking.data;

import com.dalletec.networking.model.request.DynamicModelRequest;

import app.error.Result2;
import dynamicmodel.DynamicModel2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DynamicModelDataSource {
    Object uploadDynamicModel(String userId, DynamicModelRequest dynamicModelRequest, Continuation<? super Result2<String>> continuation);

    Object fetchDynamicModels(String userId, boolean withEncoding, Continuation<? super Result2<? extends List<DynamicModel2>>> continuation);
}
