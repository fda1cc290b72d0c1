/*
 * Pairs an assertion type with a cause-text function and an optional consequences-text function.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class CausesConsequencesResult(
    val expressionType: ExpressionAssertType,
    val causesTextFunc: () -> String,
    val consequencesTextFunc: (() -> String)?
)
