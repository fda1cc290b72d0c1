/*
 * Builds VerifyCloudChangeUseCase from preferences, the user service, the SyncFilesApi passed as
 * syncNetworking, the patient, posture and dynamic repositories, RemoteConfigService,
 * ModelsFilesDownloadUseCase and the qualified data-sync MutableStateFlow. It is the only factory
 * here that requests ModelsFilesDownloadUseCase, so resolving it can trigger creation of that use
 * case and its own dependencies.
 */
package com.dalletec.di

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.sync_files.ModelsFilesDownloadUseCase
import com.dalletec.business.usecase.sync_files.VerifyCloudChangeUseCase
import com.dalletec.networking.sync_files.SyncFilesApi
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.PreferencesService
import app.config.RemoteConfigService
import com.dalletec.business.service.user.UserService
/**
 * Internal to the module; it requests the same three repository types as
 * ModelsFilesDownloadUseCaseFactory, and whether both get the same instances depends on how those
 * repositories are registered.
 */
internal object VerifyCloudChangeUseCaseFactory : Lambda<VerifyCloudChangeUseCase>(2), Function2<Scope, ParametersHolder, VerifyCloudChangeUseCase> {
    /**
     * The flow is looked up with DataSyncMutableFlowKey, so only that qualified MutableStateFlow binding
     * matches and an unqualified one is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VerifyCloudChangeUseCase {
        // Lookups run in written order, so ModelsFilesDownloadUseCase is resolved before this
        // factory's own flow lookup; MutableStateFlow::class has no type argument, so the flow is
        // matched by raw class and qualifier only.
        return VerifyCloudChangeUseCase(
            prefs = scope.get(
                clazz = PreferencesService::class,
                qualifier = null,
                parameters = null
            ),
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            syncNetworking = scope.get(
                clazz = SyncFilesApi::class,
                qualifier = null,
                parameters = null
            ),
            patientRepository = scope.get(
                clazz = PatientRepository::class,
                qualifier = null,
                parameters = null
            ),
            postureRepository = scope.get(
                clazz = PostureRepository::class,
                qualifier = null,
                parameters = null
            ),
            dynamicRepository = scope.get(
                clazz = DynamicModelRepository::class,
                qualifier = null,
                parameters = null
            ),
            remoteConfigService = scope.get(
                clazz = RemoteConfigService::class,
                qualifier = null,
                parameters = null
            ),
            modelsFilesDownloadUseCase = scope.get(
                clazz = ModelsFilesDownloadUseCase::class,
                qualifier = null,
                parameters = null
            ),
            mutableDataSyncStateFlow = scope.get(
                clazz = MutableStateFlow::class,
                qualifier = DataSyncMutableFlowKey.INSTANCE,
                parameters = null
            )
        )
    }
}
