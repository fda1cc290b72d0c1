package com.dalletec.di

import posture.PostureEventUseCase
import org.koin.core.scope.Scope

object PostureEventUseCaseFactory: Function2<Scope, zn.a_2, PostureEventUseCase> {
    /**
     * Depends only on postureRepository, which must be registered in this scope.
     */
    override fun invoke(scope: Scope, params: zn.a_2): PostureEventUseCase = PostureEventUseCase(
        postureRepository = scope.get(),
    )
}
