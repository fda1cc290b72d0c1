/*
 * Performs the first data sync. It fetches patients, posture models and dynamic models one after
 * another, then retrieves the plan. It reports success only when the first three calls succeed.
 */
package com.dalletec.business.usecase.data

import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.usecase.dynamic.FetchDynamicModelUseCase
import com.dalletec.business.usecase.patients.PatientsFetcher
import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import com.dalletec.infrastructure.coroutines.async
import com.dalletec.networking.commons.CallResult
import com.dalletec.business.service.PreferencesService
import app.error.Result2 as Result

class FirstSyncUseCase(
    private val fetchPatientsUseCase: PatientsFetcher,
    private val fetchPostureModelUseCase: PostureDataSource,
    private val fetchDynamicModelUseCase: FetchDynamicModelUseCase,
    private val prefs: PreferencesService,
    private val retrievePlanPlanUseCase: RetrievePlanPlanUseCase,
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) = run()

    internal suspend fun run(): Result<Unit> {
        val fetchPatientsDeferred = fetchPatientsUseCase.fetchPatients()
        val fetchPostureDeferred = fetchPostureModelUseCase.fetchAll()
        val fetchDynamicModelDeferred = fetchDynamicModelUseCase()
        // The plan retrieval is awaited before the checks, but its result is discarded and never
        // affects the outcome.
        async {
            retrievePlanPlanUseCase(Unit)
        }.await()
        // Each value is matched against its own result type: CallResult for patients and dynamic
        // models, and Result for posture models.
        if (fetchPatientsDeferred is CallResult.Success &&
            fetchPostureDeferred is Result.Success &&
            fetchDynamicModelDeferred is CallResult.Success
        ) {
            prefs.setFirstSyncDone(false)
            return Result.Success(Unit)
        }
        // Any single failure yields a RuntimeException with no message, and the preference is left
        // unchanged.
        return Result.Failure(RuntimeException())
    }
}
