/*
 * Assembles FetchLocalRecentPatientsUseCase from three local repositories (patients, posture and
 * dynamic model), each fetched from the Koin scope by type.
 */
package com.dalletec.di

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.posture.FetchLocalRecentPatientsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchLocalRecentPatientsUseCaseFactory : (Scope, ParametersHolder) -> FetchLocalRecentPatientsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchLocalRecentPatientsUseCase {
        // These types come from the business.repository packages, not the same-named usecase types
        // aliased in SpaceUsageUseCaseFactory. Argument order must match the constructor.
        return FetchLocalRecentPatientsUseCase(
            scope.get<PatientRepository>(),
            scope.get<PostureRepository>(),
            scope.get<DynamicModelRepository>()
        )
    }
}
