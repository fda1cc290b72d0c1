/*
 * Kotlin suspend-style lookup contract for DynamicModel: one model by id, a list of models for an
 * id, or every model, each result delivered through the Continuation.
 */
package com.dalletec.business.usecase.dynamic;

import com.dalletec.domain.posture.dynamic.DynamicModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface DynamicModelRepository {
   public abstract Object findDynamicModel(String id, Continuation<? super DynamicModel> continuation);

   public abstract Object findDynamicModels(String id, Continuation<? super List<DynamicModel>> continuation);

   public abstract Object getAllDynamicModels(Continuation<? super List<DynamicModel>> continuation);
}
