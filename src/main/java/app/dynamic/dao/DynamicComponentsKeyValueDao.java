/*
 * Declares suspending insert and replace writes of a DynamicComponentsKeyValueEntity, plus a
 * blocking lookup that returns every row whose feature id matches.
 */
package app.dynamic.dao;

import app.dynamic2.DynamicComponentsKeyValueEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface DynamicComponentsKeyValueDao {
    public abstract Object insert(DynamicComponentsKeyValueEntity paramDynamicComponentsKeyValueEntity, Continuation<? super Unit> paramContinuation);

    public abstract Object replace(DynamicComponentsKeyValueEntity paramDynamicComponentsKeyValueEntity, Continuation<? super Unit> paramContinuation);

    public abstract List<DynamicComponentsKeyValueEntity> findByFeatureId(String paramString);
}
