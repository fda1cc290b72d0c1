/*
 * Registers the anterior posture variables on an ExpressionBuilder, each under its own Variable
 * key and computed from a measured angle. Head, shoulders and arms delegate to separate
 * calculation objects. Forearms, pelvis and knees are inline lambdas that shift an angle read from
 * the expressions argument by a fixed offset.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.ExpressionBuilder
import com.dalletec.business.posture.addExpression
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Variable

internal object AnteriorCalculationExpressions: Function1<ExpressionBuilder, Unit> {
    override fun invoke(builder: ExpressionBuilder) {
        builder.addExpression(Variable.HEAD_ALIGNMENT, HeadAngleCalculation)
        builder.addExpression(Variable.SHOULDERS_ALIGNMENT, ShouldersAngleCalculation)
        builder.addExpression(Variable.LEFT_ARM_ALIGNMENT, LeftArmAngleCalculation)
        builder.addExpression(Variable.RIGHT_ARM_ALIGNMENT, RightArmAngleCalculation)
        // Subtracting 180 moves a straight reading to zero, so 183 gives 3 and 176 gives -4. The
        // sign keeps the side of the deviation.
        builder.addExpression(Variable.LEFT_FOREARM_ALIGNMENT) { expressions ->
            expressions.getAngle(Angle.LEFT_FOREARM, AnglePosition.RIGHT) - 180f
        }
        builder.addExpression(Variable.RIGHT_FOREARM_ALIGNMENT) { expressions ->
            expressions.getAngle(Angle.RIGHT_FOREARM, AnglePosition.LEFT) - 180f
        }

        // The pelvis is offset by 90 instead, so a reading of 92 becomes 2.
        builder.addExpression(Variable.PELVIS_ALIGNMENT) { expressions ->
            expressions.getAngle(Angle.PELVIS, AnglePosition.RIGHT) - 90f
        }
        builder.addExpression(Variable.LEFT_KNEE_ALIGNMENT) { expressions ->
            expressions.getAngle(Angle.LEFT_KNEE, AnglePosition.LEFT) - 180f
        }
        builder.addExpression(Variable.RIGHT_KNEE_ALIGNMENT) { expressions ->
            expressions.getAngle(Angle.RIGHT_KNEE, AnglePosition.RIGHT) - 180f
        }
    }
}
