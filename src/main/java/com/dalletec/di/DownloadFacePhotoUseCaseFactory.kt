/*
 * Constructs a DownloadFacePhotoUseCase by resolving four dependencies from the Koin scope, and
 * each call produces a new instance.
 */
package com.dalletec.di

import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase as PatientsUseCase
import com.dalletec.business.usecase.posture.DownloadFacePhotoUseCase
import com.dalletec.business.service.user.UserService
import com.dalletec.networking.posture.FileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadFacePhotoUseCaseFactory : (Scope, ParametersHolder) -> DownloadFacePhotoUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadFacePhotoUseCase {
        // PatientsUseCase is an import alias, so this lookup uses SaveLocalPatientUseCase as its
        // key. If any of the four types has no definition, Koin throws here.
        return DownloadFacePhotoUseCase(
            scope.get<UserService>(),
            scope.get<FileProvider>(),
            scope.get<FilesUseCase>(),
            scope.get<PatientsUseCase>()
        )
    }
}
