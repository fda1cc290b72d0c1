/*
 * Creates the resources downloader and returns it typed as PostureEvaluator, so callers of this
 * factory see only that interface. Its five dependencies come from the scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.UpdateLocalDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.DownloadResourcesUseCaseImpl
import com.dalletec.business.usecase.posture.PostureEvaluator
import com.dalletec.business.usecase.posture.UpdateLocalPostureModelUseCase
import com.dalletec.business.service.user.UserService
import com.dalletec.networking.posture.FileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadResourcesUseCaseFactory : (Scope, ParametersHolder) -> PostureEvaluator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostureEvaluator {
        // Dependencies are resolved left to right in argument order. Both local model updaters,
        // posture and dynamic, must be resolvable or construction fails.
        return DownloadResourcesUseCaseImpl(
            scope.get<UserService>(),
            scope.get<FileProvider>(),
            scope.get<FilesUseCase>(),
            scope.get<UpdateLocalPostureModelUseCase>(),
            scope.get<UpdateLocalDynamicModelUseCase>()
        )
    }
}
