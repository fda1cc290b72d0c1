/*
 * Subclasses implement run, and callers go through execute.
 */
package com.dalletec.business.usecase.posture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case whose outcome arrives as a stream of values; the work runs on Dispatchers.IO once the
 * flow is collected.
 */
abstract class FlowUseCase<in Params, out Result> {
    abstract suspend fun run(input: Params): Flow<Result>

    /**
     * Calls run itself in the caller's context; flowOn moves only the returned flow's upstream to
     * IO when that flow is collected.
     */
    suspend fun execute(params: Params): Flow<Result> = run(params).flowOn(Dispatchers.IO)
}
