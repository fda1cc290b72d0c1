/*
 * Answers requests for a PoseEstimator with a new PoseNetUseCaseImpl, which takes no constructor
 * arguments, so nothing is read from the scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posenet.PoseEstimator
import com.dalletec.business.usecase.posenet.PoseNetUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PoseEstimatorFactory: Function2<Scope, ParametersHolder, PoseEstimator> {
    override fun invoke(scope: Scope, params: ParametersHolder): PoseEstimator = PoseNetUseCaseImpl()
}
