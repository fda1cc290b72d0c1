/*
 * Builds UploadPosturesUseCase, the posture counterpart of UploadDynamicsUseCaseFactory, with the
 * same user, file, cloud-space and preference dependencies but PostureRepository and
 * PostureModelDataSource in place of the dynamic ones. ForceUploadModelsUseCaseFactory asks the
 * scope for this type.
 */
package com.dalletec.di

import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.business.usecase.posture.UploadPosturesUseCase
import com.dalletec.networking.data.PostureModelDataSource
import com.dalletec.networking.posture.FileProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
object UploadPosturesUseCaseFactory : Lambda<UploadPosturesUseCase>(2), Function2<Scope, ParametersHolder, UploadPosturesUseCase> {
    /**
     * Params are unused; all seven lookups are unqualified and run in the written order, so the
     * first unbound type stops the rest.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UploadPosturesUseCase {
        // The PostureModelDataSource requested here is a different class from the
        // PostureModelLegacyDataSource that MigrateAccountUseCaseFactory requests, so the two are
        // bound and resolved separately.
        return UploadPosturesUseCase(
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            postureRepository = scope.get(
                clazz = PostureRepository::class,
                qualifier = null,
                parameters = null
            ),
            postureModelProvider = scope.get(
                clazz = PostureModelDataSource::class,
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
