/*
 * Builds a CreatePostureItemUseCase for Koin from six positional arguments, each a separate scope
 * lookup whose type Kotlin infers from the matching constructor parameter.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.CreatePostureItemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreatePostureItemUseCaseDefinition : Function2<Scope, ParametersHolder,
    CreatePostureItemUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CreatePostureItemUseCase =
      CreatePostureItemUseCase(p1.get(), p1.get(),
      p1.get(), p1.get(), p1.get(),
      p1.get())
}
