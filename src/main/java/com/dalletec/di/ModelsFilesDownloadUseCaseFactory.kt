/*
 * Builds ModelsFilesDownloadUseCase from the posture, dynamic and patient repositories, a
 * PostureEvaluator, the face-photo download use case, FilesUseCase, the posture and dynamic delete
 * use cases, and a qualified MutableStateFlow. All nine come from the scope, and the params holder
 * is not read.
 */
package com.dalletec.di

import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import com.dalletec.business.usecase.posture.DownloadFacePhotoUseCase
import com.dalletec.business.usecase.posture.PostureEvaluator
import com.dalletec.business.usecase.sync_files.ModelsFilesDownloadUseCase
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
/**
 * Shares the DataSyncMutableFlowKey-qualified MutableStateFlow with VerifyCloudChangeUseCase, so both receive
 * whatever instance that binding yields.
 */
internal object ModelsFilesDownloadUseCaseFactory : Lambda<ModelsFilesDownloadUseCase>(2), Function2<Scope, ParametersHolder, ModelsFilesDownloadUseCase> {
    /**
     * Only the last lookup carries a qualifier; the other eight resolve by class alone, so each
     * needs an unqualified binding of its type or scope.get throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ModelsFilesDownloadUseCase {
        // The downloadResourcesUseCase argument is filled by whatever PostureEvaluator the scope
        // holds, so replacing that binding changes the object passed in that slot.
        // MutableStateFlow::class carries no type argument, so the flow lookup matches on raw
        // class plus qualifier and the element type is never checked.
        return ModelsFilesDownloadUseCase(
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
            patientsRepository = scope.get(
                clazz = PatientRepository::class,
                qualifier = null,
                parameters = null
            ),
            downloadResourcesUseCase = scope.get(
                clazz = PostureEvaluator::class,
                qualifier = null,
                parameters = null
            ),
            downloadFacePhotoUseCase = scope.get(
                clazz = DownloadFacePhotoUseCase::class,
                qualifier = null,
                parameters = null
            ),
            filesUseCase = scope.get(
                clazz = FilesUseCase::class,
                qualifier = null,
                parameters = null
            ),
            deletePostureModelUseCase = scope.get(
                clazz = DeletePostureModelUseCase::class,
                qualifier = null,
                parameters = null
            ),
            deleteDynamicModelUseCase = scope.get(
                clazz = DeleteDynamicModelUseCase::class,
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
