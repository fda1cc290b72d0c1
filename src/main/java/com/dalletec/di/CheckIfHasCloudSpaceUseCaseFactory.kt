/*
 * Builds a CheckIfHasCloudSpaceUseCase from the caller's Koin scope, resolving its active-plan and
 * space-usage collaborators by type on each invocation.
 */
package com.dalletec.di

import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckIfHasCloudSpaceUseCaseFactory : (Scope, ParametersHolder) -> CheckIfHasCloudSpaceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckIfHasCloudSpaceUseCase {
        // Arguments are positional: the plan use case goes first and SpaceUsageUseCase second.
        return CheckIfHasCloudSpaceUseCase(
            scope.get<FetchLocalActivePlanUseCase>(),
            scope.get<SpaceUsageUseCase>(),
        )
    }
}
