/*
 * Builds UpdateTokenUseCase from a FirebaseInstanceId, the UserService and a WorkManagerService,
 * all resolved from the Koin scope rather than created here.
 */
package com.dalletec.di

import com.google.firebase.iid.FirebaseInstanceId
import com.dalletec.business.usecase.token.UpdateTokenUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.dalletec.business.service.user.UserService
import work.WorkManagerService
object UpdateTokenUseCaseFactory : Lambda<UpdateTokenUseCase>(2), Function2<Scope, ParametersHolder, UpdateTokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateTokenUseCase {
        // FirebaseInstanceId is taken from the scope, not from its static getInstance, so it must
        // be registered as a binding; otherwise this first lookup throws before the other two run.
        return UpdateTokenUseCase(
            firebaseInstanceId = scope.get(
                clazz = FirebaseInstanceId::class,
                qualifier = null,
                parameters = null
            ),
            userService = scope.get(
                clazz = UserService::class,
                qualifier = null,
                parameters = null
            ),
            workManagerService = scope.get(
                clazz = WorkManagerService::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
