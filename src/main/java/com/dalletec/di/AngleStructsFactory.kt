/*
 * Supplies Koin with an AngleStructs built from five new angle objects; its Function2 shape lets
 * it stand wherever a definition taking a scope and parameters is expected.
 */
package com.dalletec.di

import app.posture.angle.IsolatedAngle
import app.posture.angle.LeftArmAngle
import app.posture.angle.LeftLegAngle
import app.posture.angle.RightArmAngle
import app.posture.angle.RightLegAngle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import posture2.AngleStructs

object AngleStructsFactory: Function2<Scope, ParametersHolder, AngleStructs> {
    /**
     * The scope is not read, and the list order is isolated, left leg, right leg, left arm, right
     * arm.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AngleStructs = AngleStructs(
        angleStructs = listOf(
            IsolatedAngle(),
            LeftLegAngle(),
            RightLegAngle(),
            LeftArmAngle(),
            RightArmAngle(),
        )
    )
}
