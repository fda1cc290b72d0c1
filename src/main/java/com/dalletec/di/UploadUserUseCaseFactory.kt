package com.dalletec.di

import com.google.firebase.firestore.FirebaseFirestore
import com.dalletec.business.usecase.sync_files.UploadUserUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.user.UserService
/**
 * FirebaseFirestore comes from the scope, so it needs a Koin binding, and a missing one makes
 * scope.get throw here.
 */
object UploadUserUseCaseFactory : Lambda<UploadUserUseCase>(2), Function2<Scope, ParametersHolder, UploadUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadUserUseCase {
        return UploadUserUseCase(
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            firestore = scope.get(
                clazz = FirebaseFirestore::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
