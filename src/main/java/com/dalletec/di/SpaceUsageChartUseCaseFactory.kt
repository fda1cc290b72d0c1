/*
 * Builds SpaceUsageChartUseCase from an Android Context, the space-usage use case and the local
 * active-plan lookup, all resolved from the Koin scope.
 */
package com.dalletec.di

import android.content.Context
import com.dalletec.business.usecase.myprogress.SpaceUsageChartUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpaceUsageChartUseCaseFactory : (Scope, ParametersHolder) -> SpaceUsageChartUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceUsageChartUseCase {
        // The scope must hold a Context definition. The plan use case comes last here but first in
        // CheckIfHasCloudSpaceUseCaseFactory.
        return SpaceUsageChartUseCase(
            scope.get<Context>(),
            scope.get<SpaceUsageUseCase>(),
            scope.get<FetchLocalActivePlanUseCase>()
        )
    }
}
