/*
 * Builds MigrateAccountUseCase from both legacy and current sources: AccountApi as loginProvider,
 * the legacy file, patient and user APIs plus PostureModelLegacyDataSource, and on the current
 * side UserService, PatientRepository, PostureRepository and FilesUseCase.
 */
package com.dalletec.di

import api.auth.AccountApi
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.legacy.MigrateAccountUseCase
import com.dalletec.networking.data.PostureModelLegacyDataSource
import com.dalletec.networking.legacy.LegacyFileApi
import com.dalletec.networking.legacy.LegacyPatientApi
import com.dalletec.networking.legacy.LegacyUserApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.user.UserService
object MigrateAccountUseCaseFactory : Lambda<MigrateAccountUseCase>(2), Function2<Scope, ParametersHolder, MigrateAccountUseCase> {
    /**
     * Nine unqualified lookups run in argument order, and the first one with no binding throws and
     * stops construction, so all nine types must be bound in any scope that resolves this use
     * case, whether or not a migration is later run.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MigrateAccountUseCase {
        // Named arguments tie each lookup to its parameter, so reordering the constructor's
        // parameters changes only the order of lookups, not which type fills which slot.
        return MigrateAccountUseCase(
            loginProvider = scope.get(
                clazz = AccountApi::class,
                qualifier = null,
                parameters = null
            ),
            legacyFileProvider = scope.get(
                clazz = LegacyFileApi::class,
                qualifier = null,
                parameters = null
            ),
            legacyPostureModelProvider = scope.get(
                clazz = PostureModelLegacyDataSource::class,
                qualifier = null,
                parameters = null
            ),
            legacyPatientsProvider = scope.get(
                clazz = LegacyPatientApi::class,
                qualifier = null,
                parameters = null
            ),
            legacyUserProvider = scope.get(
                clazz = LegacyUserApi::class,
                qualifier = null,
                parameters = null
            ),
            userService = scope.get(
                clazz = UserService::class,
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
            filesUseCase = scope.get(
                clazz = FilesUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
