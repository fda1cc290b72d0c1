/*
 * Wires UploadDynamicsUseCase with seven dependencies: the user service, DynamicModelRepository,
 * the DynamicModelDataSource passed as dynamicModelProvider, FilesUseCase, FileProvider, the
 * cloud-space check and preferences. It requests the same FilesUseCase, FileProvider,
 * CheckIfHasCloudSpaceUseCase, PreferencesService and UserService types as
 * UploadPosturesUseCaseFactory, differing only in the repository and data source.
 */
package com.dalletec.di

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.business.usecase.posture.UploadDynamicsUseCase
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.networking.posture.FileProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
object UploadDynamicsUseCaseFactory : Lambda<UploadDynamicsUseCase>(2), Function2<Scope, ParametersHolder, UploadDynamicsUseCase> {
    /**
     * Params are ignored; each dependency is found by class with no qualifier, in the order the
     * named arguments are written.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UploadDynamicsUseCase {
        // Whether the dynamics and posture uploaders share one FilesUseCase or FileProvider
        // depends on how those types are registered, since this call only asks the scope for them.
        return UploadDynamicsUseCase(
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            dynamicRepository = scope.get(
                clazz = DynamicModelRepository::class,
                qualifier = null,
                parameters = null
            ),
            dynamicModelProvider = scope.get(
                clazz = DynamicModelDataSource::class,
                qualifier = null,
                parameters = null
            ),
            filesUseCase = scope.get(
                clazz = FilesUseCase::class,
                qualifier = null,
                parameters = null
            ),
            fileProvider = scope.get(
                clazz = FileProvider::class,
                qualifier = null,
                parameters = null
            ),
            checkIfHasCloudSpaceUseCase = scope.get(
                clazz = CheckIfHasCloudSpaceUseCase::class,
                qualifier = null,
                parameters = null
            ),
            prefs = scope.get(
                clazz = PreferencesService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
