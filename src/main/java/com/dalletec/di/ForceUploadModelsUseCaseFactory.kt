/*
 * Wires ForceUploadModelsUseCase to the posture and dynamics upload use cases, both resolved
 * unqualified from the scope; this package also has factories that return each of those two types.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.ForceUploadModelsUseCase
import com.dalletec.business.usecase.posture.UploadDynamicsUseCase
import com.dalletec.business.usecase.posture.UploadPosturesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
object ForceUploadModelsUseCaseFactory : Lambda<ForceUploadModelsUseCase>(2), Function2<Scope, ParametersHolder, ForceUploadModelsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ForceUploadModelsUseCase {
        // The incoming params are unused, so callers cannot hand in either uploader per call.
        return ForceUploadModelsUseCase(
            uploadPosturesUseCase = scope.get(
                clazz = UploadPosturesUseCase::class,
                qualifier = null,
                parameters = null
            ),
            uploadDynamicsUseCase = scope.get(
                clazz = UploadDynamicsUseCase::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
