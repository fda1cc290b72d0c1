/*
 * Builds the FilesUseCase implementation for Koin by pulling a Context, an id generator and a
 * PreferencesService out of the calling scope; the params holder is never read.
 */
package com.dalletec.di

import android.content.Context
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.PreferencesService
import uniqueid.GenerateUniqueIdUseCase
object FilesUseCaseFactory : Lambda<FilesUseCase>(2), Function2<Scope, ParametersHolder, FilesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): FilesUseCase {
        // Each call constructs a fresh FilesUseCaseImpl; the arguments resolve in the order
        // written, and any type without a matching unqualified binding makes scope.get throw
        // before the constructor runs.
        return FilesUseCaseImpl(
            context = scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            generateUniqueIdUseCase = scope.get(
                clazz = GenerateUniqueIdUseCase::class,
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
