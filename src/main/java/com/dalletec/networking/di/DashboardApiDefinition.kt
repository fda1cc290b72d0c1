/*
 * Supplies Koin with a DashboardApi backed by SectionsRepository; its functions dependency is
 * resolved from the calling scope, and the parameters are ignored.
 */
package com.dalletec.networking.di

import app.sections.DashboardApi
import app.sections.SectionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DashboardApiDefinition: (Scope, ParametersHolder) -> DashboardApi {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DashboardApi =
        SectionsRepository(functions = scope.get())
}
