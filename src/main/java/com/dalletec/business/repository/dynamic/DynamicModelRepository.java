/*
 * Declares the repository for DynamicModel values. findDynamicModels is a Kotlin suspend-style
 * call: it takes an id and a Continuation, and returns Object because it may return the model list
 * or suspend.
 */
package com.dalletec.business.repository.dynamic;

import com.dalletec.business.repository.Repository;
import com.dalletec.domain.posture.dynamic.DynamicModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.dynamic2.DynamicEntity;

import summary.DynamicFeatureSummary;

public interface DynamicModelRepository extends Repository<DynamicModel, DynamicFeatureSummary, DynamicEntity> {
    Object findDynamicModels(String id, Continuation<? super List<DynamicModel>> continuation);
}
