/*
 * Builds SaveLocalPostureModelUseCase for Koin from five scope lookups: application, posture
 * repository, local patient saving, files and unique id generation; each lookup fails without a
 * definition for its type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.SaveLocalPostureModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveLocalPostureModelUseCaseFactory: Function2<Scope, ParametersHolder, SaveLocalPostureModelUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveLocalPostureModelUseCase = SaveLocalPostureModelUseCase(
        application = scope.get(),
        postureRepository = scope.get(),
        saveLocalPatientUseCase = scope.get(),
        filesUseCase = scope.get(),
        generateUniqueIdUseCase = scope.get()
    )
}
