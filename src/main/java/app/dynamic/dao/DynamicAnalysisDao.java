/*
 * Declares insert and replace writes of a DynamicAnalysisEntity as suspending calls, each taking a
 * Kotlin continuation and returning through it.
 */
package app.dynamic.dao;

import app.dynamic2.DynamicAnalysisEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface DynamicAnalysisDao {
    public abstract Object insert(DynamicAnalysisEntity paramDynamicAnalysisEntity, Continuation<? super Unit> paramContinuation);

    public abstract Object replace(DynamicAnalysisEntity paramDynamicAnalysisEntity, Continuation<? super Unit> paramContinuation);
}
