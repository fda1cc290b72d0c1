/*
 * Declares insert and replace writes of a DynamicComponentEntity as suspending calls that return
 * through a Kotlin continuation.
 */
package app.dynamic.dao;

import app.dynamic2.DynamicComponentEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface DynamicComponentDao {
    public abstract Object insert(DynamicComponentEntity paramDynamicComponentEntity, Continuation<? super Unit> paramContinuation);

    public abstract Object replace(DynamicComponentEntity paramDynamicComponentEntity, Continuation<? super Unit> paramContinuation);
}
