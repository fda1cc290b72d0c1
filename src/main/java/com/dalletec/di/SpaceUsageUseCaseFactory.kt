/*
 * Wires SpaceUsageUseCase to posture, dynamic-model and files collaborators taken from the Koin
 * scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.DynamicModelRepository as DynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageUseCase
import com.dalletec.business.usecase.posture.PostureRepository as PostureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpaceUsageUseCaseFactory : (Scope, ParametersHolder) -> SpaceUsageUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceUsageUseCase {
        // PostureUseCase and DynamicModelUseCase are import aliases. The lookups therefore key on
        // the usecase-package PostureRepository and DynamicModelRepository, not the
        // repository-package types of the same names.
        return SpaceUsageUseCase(
            scope.get<PostureUseCase>(),
            scope.get<DynamicModelUseCase>(),
            scope.get<FilesUseCase>()
        )
    }
}
